package app.tax.sync;

import java.util.Comparator;

import comparison.FormIdComparison;

/**
 * Orders form ids in reverse: the arguments are swapped before comparing.
 */
public final class ReverseStringComparator implements Comparator<String> {
    @Override
    public final int compare(String str2, String str) {
        return FormIdComparison.compare(str, str2);
    }
}
