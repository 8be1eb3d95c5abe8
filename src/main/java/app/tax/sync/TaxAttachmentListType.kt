/*
 * Gson type token that keeps the element type of ArrayList<TaxAttachmentDomainDao> during
 * deserialization.
 */
package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken

class TaxAttachmentListType : TypeToken<ArrayList<TaxAttachmentDomainDao>?>()
