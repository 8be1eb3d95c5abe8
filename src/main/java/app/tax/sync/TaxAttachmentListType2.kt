/*
 * A Gson TypeToken subclass that keeps ArrayList<TaxAttachmentDomainDao> for runtime
 * deserialization.
 */
package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken

class TaxAttachmentListType : TypeToken<ArrayList<TaxAttachmentDomainDao>>()
