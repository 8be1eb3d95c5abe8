package app.tax.usecase

import app.api.ApiHolder
import app.area.AreaUtils
import app.config.ServerConfig
import app.constants2.ApiEndpoints
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.Success
import app.service.InquiryGateway
import app.service.InquiryGatewayImpl
import app.tax.sync.MonthlyReportGenerator
import app.tax.sync.ReportCacheUpdater
import app.tax.sync.TaxAttachmentRepository
import category.CategoryFetcher
import com.google.gson.reflect.TypeToken
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import domain.NonPbbUseCase
import messages.ErrorMessages
import result.ApiResult
import talberel.TaxUrls
import usecase.TaxPaymentUseCase
import java.util.TreeMap

/** The non-PBB detail's reports and bills. */
class NonPbbUseCaseImpl(
    val repository: TaxAttachmentRepository,
    val inquiryGateway: InquiryGateway,
    val apiHolder: ApiHolder,
) : NonPbbUseCase, TaxPaymentUseCase {

    private fun areaId(): Int = AreaUtils.getSelectedArea()?.kabupatenKotaId ?: 0

    override suspend fun checkAccess(): FragmentConstants {
        val result = CategoryFetcher.fetchCategories(apiHolder, areaId())
        if (result !is ApiResult.Success) return result.toState()
        val category = result.value.firstOrNull { it.code == ApiEndpoints.taxCodeRegistration || it.code == ApiEndpoints.taxCodeRegistrationSub }
        return if (category != null) Success(category.id)
        else ErrorState(Throwable(ValdevelApp.context.getString(com.valdevel.feature_tax_object.R.string.error_message_ticket_restricted)))
    }

    /** Twelve months back from last month; the reports filed for them replace the empty months. */
    override suspend fun getReports(welreTix: WelreTixDomainDao): FragmentConstants {
        val nopd = "" + welreTix.identitasObjekPajak
        val months = HashMap<String, SolmeDorReportDomainDao>()
        MonthlyReportGenerator(12, repository, nopd, areaId(), months).generate()
        val reports = TreeMap<String, SolmeDorReportDomainDao?>(months)
        val url = "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/${areaId()}/pelaporan-non-pbb?filter[]=identitasObjekPajak|eq|$nopd"
        val type = object : TypeToken<List<SolmeDorReportDomainDao>>() {}.type
        ReportCacheUpdater(repository, "${TaxUrls.objekPajakUserUrl}/$nopd/pelaporan-non-pbb", type, url, 0, reports)()
        if (reports.isEmpty()) return ErrorState(Throwable(ErrorMessages.defaultMessage()))
        return Success(reports.values.filterNotNull().reversed())
    }

    override suspend fun getBill(nomorTagihan: String): FragmentConstants =
        (inquiryGateway as InquiryGatewayImpl).fetchInquiry(areaId(), TaxUrls.TAX_TYPE_CODE_12, nomorTagihan).toState()
}
