package solmedor.report;

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by getNomorIdentitasWp. Both arguments must be WelreTixDomainDao, or the cast
 * throws.
 */
public final class IdentityNumberComparator implements Comparator {
    @Override
    public final int compare(Object data1, Object data2) {
        return ComparisonsKt.compareValues(((WelreTixDomainDao) data1).getNomorIdentitasWp(), ((WelreTixDomainDao) data2).getNomorIdentitasWp());
    }
}
