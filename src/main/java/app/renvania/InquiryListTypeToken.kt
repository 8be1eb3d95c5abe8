package app.renvania

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of [InquiryDomainDao].
 */
class InquiryListTypeToken : TypeToken<List<InquiryDomainDao>>() {}
