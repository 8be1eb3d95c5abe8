/*
 * Sorts OpdDomainDao entries by their getOpdKabupatenKotaName value, ascending; Kotlin's
 * compareValues treats a null name as smaller than any string.
 */
package app.feature.filter;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpdNameComparatorFive implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OpdDomainDao) obj).getOpdKabupatenKotaName(), ((OpdDomainDao) obj2).getOpdKabupatenKotaName()) ;
    }

}
