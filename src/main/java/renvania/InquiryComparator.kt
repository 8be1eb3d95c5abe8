package renvania

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

/** Orders an object's bills oldest period first (tax year, then month), the order they are paid in. */
class InquiryComparator : Comparator<InquiryDomainDao> {
    override fun compare(a: InquiryDomainDao, b: InquiryDomainDao): Int =
        compareValuesBy(a, b, { it.tahunPajak?.toIntOrNull() ?: 0 }, { it.bulanPajak?.toIntOrNull() ?: 0 })
}
