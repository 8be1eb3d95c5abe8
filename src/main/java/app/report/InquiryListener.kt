package app.report

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

/** A screen listing bills (adapter.InquiryAdapter): a tapped bill. */
interface InquiryListener {
    fun onInquirySelected(inquiry: InquiryDomainDao)
}
