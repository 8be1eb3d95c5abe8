package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Like MineralTypeListToken, but here the elements are non-null TaxAttachmentDomainDao.
 */
class TaxAttachmentListToken : a_2<ArrayList<TaxAttachmentDomainDao>?>()
