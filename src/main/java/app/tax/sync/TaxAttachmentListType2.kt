package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Subclassed so the generic supertype keeps ArrayList<TaxAttachmentDomainDao> at runtime.
 */
class TaxAttachmentListType : a_2<ArrayList<TaxAttachmentDomainDao>>()
