package app.tornetra.report;

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;

import java.util.Comparator;

public final class WelreTixNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders by getNamaObjekPajak(); both arguments must be WelreTixDomainDao or the cast
        // throws.
        return kotlin.comparisons.ComparisonsKt.compareValues(((WelreTixDomainDao) obj).getNamaObjekPajak(), ((WelreTixDomainDao) obj2).getNamaObjekPajak());
    }
}
