/*
 * Orders OpdDomainDao items ascending by getOpdKabupatenKotaName through Kotlin's compareValues,
 * which places a null name before any non-null name.
 */
package app.feature.filter;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OpdNameComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OpdDomainDao) obj).getOpdKabupatenKotaName(), ((OpdDomainDao) obj2).getOpdKabupatenKotaName()) ;
    }

}
