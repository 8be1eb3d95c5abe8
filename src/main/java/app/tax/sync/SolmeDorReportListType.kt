package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Subclassed so the generic supertype keeps List<SolmeDorReportDomainDao> at runtime.
 */
class SolmeDorReportListType : TypeToken<List<SolmeDorReportDomainDao>>()
