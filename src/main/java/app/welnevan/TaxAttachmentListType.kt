/*
 * Gson type token that supplies the generic list type for decoding attachment JSON arrays.
 */
package app.welnevan

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken

internal class TaxAttachmentListType :
    TypeToken<ArrayList<TaxAttachmentDomainDao?>?>()
