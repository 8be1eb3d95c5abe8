/*
 * Gives ascending order on OpdDomainDao by getOpdKabupatenKotaName; through compareValues, null
 * names come first and equal names compare as zero.
 */
package app.feature.filter;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpdNameComparatorThree implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OpdDomainDao) obj).getOpdKabupatenKotaName(), ((OpdDomainDao) obj2).getOpdKabupatenKotaName()) ;
    }

}
