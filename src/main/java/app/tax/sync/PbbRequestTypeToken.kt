package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * As a concrete subclass, it keeps PbbRequestServiceDomainDao recorded in its generic supertype.
 */
class PbbRequestTypeToken : GenericTypeHolder<PbbRequestServiceDomainDao>()
