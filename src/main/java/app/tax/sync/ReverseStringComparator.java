/*
 * Sorts strings in descending order by swapping the arguments to compareValues, which puts nulls
 * last.
 */
package app.tax.sync;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseStringComparator implements Comparator<String> {
    @Override
    public final int compare(String str2, String str) {
        return ComparisonsKt.compareValues(str, str2);
    }
}
