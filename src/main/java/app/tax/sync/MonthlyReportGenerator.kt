/*
 * Fills the shared reports map with one blank report for each past month, keyed by the
 * repository's period string and stamped with the given nop, the region and STATUS_NONE.
 */
package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import talberel.TaxUrls
import java.util.Calendar
import java.util.HashMap

class MonthlyReportGenerator(
    private val monthsBack: Int,
    private val repository: TaxAttachmentRepository,
    private val nop: String,
    private val regionId: Int,
    private val reports: HashMap<String, SolmeDorReportDomainDao>
) {
    fun generate() {
        val total: Int = monthsBack * -1

        var i = -1
        // Offsets run from -1 down to -monthsBack, so monthsBack 3 covers the three months before
        // the current one. Zero or a negative value adds nothing, and a repeated key overwrites
        // the earlier entry.
        while (i >= total) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, i)

            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH] + 1
            val key = repository.formatPeriod(year, month)
            val dao = SolmeDorReportDomainDao()
            dao.nopd = nop
            dao.periode = month
            dao.tahun = year
            dao.kabupatenKotaId = regionId
            dao.status = TaxUrls.STATUS_NONE

            reports[key] = dao

            i--
        }
    }
}
