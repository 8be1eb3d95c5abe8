/*
 * Looks up the report history for a tax object and turns an accepted report for last month into a
 * zero-amount billing entry on reportData. It reduces the object's identity to its first
 * comma-separated number, with spaces removed. The area comes from ValdevelApp.daoRegistry under
 * SELECTED_AREA. The first report with STATUS_ONE, STATUS_TWO or STATUS_THREE is compared, as
 * month and year, with the month before now. A match yields an InquiryDomainDao of type
 * CODE_TWELVE. A mismatch, or no accepted report, yields a not-found message that asks to report
 * SPTPD. Unlike the other loaders, results are assigned with value rather than posted.
 */
package app.renvania

import android.text.TextUtils
import app.config.PreferenceStore
import app.download.DateUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.resources5.StringResources
import app.tax.sync.TaxAttachmentRepository as ReportSyncRepository
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import talberel.TaxUrls
import java.math.BigDecimal
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

// Функция для запроса отчётов не-PBB по идентификатору объекта налогообложения
class SolmeDorReportLookup(
    private val viewModel: RenvaNiaViewModel,
    private val welreTixDao: WelreTixDomainDao,
) {
    suspend operator fun invoke() {
        // The loading state is set before the 100 ms pause, so it is visible while the identity
        // and area are resolved.
        LoadingIndicator.show(viewModel.reportData)
        delay(100)

        // First identification number of the tax object, without spaces
        val rawIdentity = welreTixDao.identitasObjekPajak?.replace(" ", "")
        // Only the part before the first comma is used, so "12 34, 56" becomes "1234,56" after
        // space removal and then "1234".
        val idPajak = if (rawIdentity != null && rawIdentity.contains(",")) {
            val split = rawIdentity.split(",")
            split[0]
        } else {
            rawIdentity
        }
        // A null identity, or one that is empty after trimming and splitting, stops with the
        // generic error before any area lookup.
        if (idPajak.isNullOrEmpty()) {
            val errMsg = ValdevelApp.context!!.getString(
                StringResources.error_message_something_went_wrong
            )
            viewModel.reportData.value = ErrorState(Throwable(errMsg))
            return
        }

        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        // The area is fetched through daoRegistry.get with the stored string; any exception there
        // is printed and treated as no area.
        val govtDao = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                val govtDomainDao: LocalGovtDomainDao? = ValdevelApp.daoRegistry
                    .get(LocalGovtDomainDao::class.java, selectedArea)
                govtDomainDao
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // A missing area produces the same generic something-went-wrong message as a missing
        // identity.
        if (govtDao == null) {
            val errMsg = ValdevelApp.context!!.getString(
                StringResources.error_message_something_went_wrong
            )
            viewModel.reportData.value = ErrorState(Throwable(errMsg))
            return
        }

        // Execute the non-PBB report query via the repository
        val result = (viewModel.taxServicesRepository as ReportSyncRepository)
            .fetchSolmeDorReportHistory(govtDao!!.kabupatenKotaId, idPajak)

        if (result is ApiSuccess) {
            val reportList = result.value
            // Find the first report whose status is one of the accepted ones
            val targetReport = reportList.firstOrNull {
                it.status == TaxUrls.STATUS_ONE ||
                it.status == TaxUrls.STATUS_TWO ||
                it.status == TaxUrls.STATUS_THREE
            }

            if (targetReport != null) {
                // The comparison key is the month one month ago formatted as MMyyyy, two-digit
                // month followed by four-digit year.
                val currentMonthYear = DateUtils.formatMillis(
                    DateUtils.getOneMonthAgoMillis(),
                    "MMyyyy"
                )
                val periode = targetReport.periode
                val periodeText = LoadingIndicator.monthName(periode)
                // Periods below 10 are padded to two digits
                val monthYearKey = (if (periode < 10) "0$periode" else periodeText) + targetReport.tahun
                if (currentMonthYear == monthYearKey) {
                    // Prepare an InquiryDomainDao from the report data
                    val billing = InquiryDomainDao().apply {
                        typeOp = TaxUrls.CODE_TWELVE
                        bulanPajak = "${targetReport.periode}"
                        tahunPajak = "${targetReport.tahun}"
                        namaOp = welreTixDao.namaObjekPajak
                        totalTagihanNetto = BigDecimal.valueOf(0)
                    }
                    viewModel.reportData.value = Success(billing)
                } else {
                    // The two resource strings are joined with a comma and no space.
                    val message =
                        ValdevelApp.context!!.getString(StringResources.error_message_data_not_found) +
                        "," +
                        ValdevelApp.context!!.getString(StringResources.please_report_sptpd)
                    viewModel.reportData.value = ErrorState(Throwable(message))
                }
            } else {
                // Having no report in an accepted status gives the same message as a report from
                // another month.
                val message =
                    ValdevelApp.context!!.getString(StringResources.error_message_data_not_found) +
                    "," +
                    ValdevelApp.context!!.getString(StringResources.please_report_sptpd)
                viewModel.reportData.value = ErrorState(Throwable(message))
            }
        }
        if (result is Failure) {
            viewModel.reportData.value = ErrorState(result.error.throwable)
        }
        // An ApiLoading result re-shows loading through showLoading instead of assigning a final
        // state.
        if (result is ApiLoading) {
            LoadingIndicator.showLoading(viewModel.reportData)
        }
    }
}
