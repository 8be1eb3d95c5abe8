package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.google.gson.reflect.TypeToken as TypeCapture

/**
 * Captures the generic type SolmeDorReportDomainDao.
 */
internal class SolmeDorReportTypeToken : TypeCapture<SolmeDorReportDomainDao>()
