/*
 * Orders WelreTixDomainDao objects by getNamaObjekPajak through Kotlin's compareValues, which puts
 * a null name before any non-null one, treats two nulls as equal, and otherwise uses the names'
 * natural order.
 */
package symevio.report.ui;

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WelreTixNameComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be WelreTixDomainDao, or the casts throw ClassCastException.
        WelreTixDomainDao welreTixDomainDao = (WelreTixDomainDao) obj;
        WelreTixDomainDao welreTixDomainDao2 = (WelreTixDomainDao) obj2;
        return ComparisonsKt.compareValues(welreTixDomainDao.getNamaObjekPajak(), welreTixDomainDao2.getNamaObjekPajak());
    }
}
