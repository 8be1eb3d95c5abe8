/*
 * Ranks OpdDomainDao entries by getOpdKabupatenKotaName using Kotlin compareValues: natural string
 * order, and a null name sorts before a non-null one.
 */
package app.feature.filter;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpdNameComparatorTwo implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OpdDomainDao) obj).getOpdKabupatenKotaName(), ((OpdDomainDao) obj2).getOpdKabupatenKotaName()) ;
    }

}
