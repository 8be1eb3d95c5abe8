package app.renvania

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for a list of [InquiryDomainDao].
 */
class InquiryListTypeToken : a_2<List<InquiryDomainDao>>() {}
