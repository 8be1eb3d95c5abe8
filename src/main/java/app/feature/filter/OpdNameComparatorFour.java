/*
 * Compares two OpdDomainDao objects by getOpdKabupatenKotaName in natural string order, with
 * compareValues ranking null names ahead of all others.
 */
package app.feature.filter;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpdNameComparatorFour implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OpdDomainDao) obj).getOpdKabupatenKotaName(), ((OpdDomainDao) obj2).getOpdKabupatenKotaName()) ;
    }

}
