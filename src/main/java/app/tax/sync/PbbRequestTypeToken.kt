package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import generics.GenericTypeHolder

/**
 * As a concrete subclass, it keeps PbbRequestServiceDomainDao recorded in its generic supertype.
 */
class PbbRequestTypeToken : GenericTypeHolder<PbbRequestServiceDomainDao>()
