package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type SolmeDorReportDomainDao.
 */
internal class SolmeDorReportTypeToken : TypeToken<SolmeDorReportDomainDao>()
