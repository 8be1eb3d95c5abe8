/*
 * Gson type token for reading a list of tax attachment records.
 */
package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken

class TaxAttachmentListToken : TypeToken<ArrayList<TaxAttachmentDomainDao>?>()
