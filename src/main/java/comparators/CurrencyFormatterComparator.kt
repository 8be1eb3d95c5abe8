package comparators

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

/**
 * Orders tax objects by name, as the other report screens order their object pickers
 * (symevio.report.ui.WelreTixNameComparator); [kind] is the decompiler's case number (3).
 */
class CurrencyFormatterComparator(private val kind: Int) : Comparator<WelreTixDomainDao> {
    override fun compare(a: WelreTixDomainDao, b: WelreTixDomainDao): Int = compareValues(a.namaObjekPajak, b.namaObjekPajak)
}
