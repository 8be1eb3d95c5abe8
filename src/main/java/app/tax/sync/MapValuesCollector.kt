package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.util.SortedMap

/** Copies every per-period value of [placeholders] into [out], in key order. */
class MapValuesCollector(
    private val placeholders: SortedMap<String?, SolmeDorReportDomainDao?>,
    private val out: ArrayList<SolmeDorReportDomainDao?>,
) {
    suspend operator fun invoke() {
        // Null values are copied too, so out grows by exactly placeholders.size entries.
        for (dao in placeholders.entries) {
            out.add(dao.value)
        }
    }
}
