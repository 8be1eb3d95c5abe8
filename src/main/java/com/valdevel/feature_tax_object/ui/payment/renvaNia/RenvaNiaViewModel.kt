package com.valdevel.feature_tax_object.ui.payment.renvaNia

import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import app.renvania.InquiryDetailLoader
import app.renvania.InquiryFetcher
import app.renvania.InquiryListLoader
import app.service.InquiryGateway
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import coroutines.defaultCoroutineContext
import kotlin.coroutines.CoroutineContext
import payment.PaymentRepository

/**
 * An object's bills (the recap): [items] holds the bills InquiryListLoader found, posted with
 * their states on [welreTixData]; single bill lookups post on [reportData] (InquiryFetcher) and
 * [inquiryData] (InquiryDetailLoader).
 */
class RenvaNiaViewModel(
    val paymentUseCase: InquiryGateway,
    val commonUseCase: PaymentRepository,
) : BaseViewModel() {

    override val coroutineContext: CoroutineContext get() = defaultCoroutineContext()

    @JvmField val items = ArrayList<InquiryDomainDao>()

    /** The loaded bills under the names the bill screen reads them by. */
    val inquiries: ArrayList<InquiryDomainDao> get() = items
    @JvmField val searchResult: ArrayList<InquiryDomainDao> = items

    @JvmField
    val welreTixData = SingleEventLiveData<FragmentConstants>()
    val reportData = SingleEventLiveData<FragmentConstants>()
    val inquiryData = SingleEventLiveData<FragmentConstants>()

    /** The lookup record sent after a list is loaded (TaxPaymentSubmitter); empty userId sends none. */
    var userId: String? = null
    var passData: String? = null
    var passId = 0

    /**
     * Loads the bills of [identitas] (a NOP for [typeOp] 10, else an NPWPD); non-PBB bills are kept
     * only for [welreTix] (its NOPD contains the bill's, or equals it with the same name when not
     * [partialMatch]).
     */
    fun loadInquiries(typeOp: Int, identitas: String, clearBeforeLoad: Boolean, welreTix: WelreTixDomainDao?, partialMatch: Boolean) {
        val loader = InquiryListLoader(this, typeOp, identitas, clearBeforeLoad, welreTix, partialMatch)
        launchCoroutine { loader() }
    }

    /** One bill by number and type code, posted on [reportData]. */
    fun fetchInquiry(billNumber: String, typeCode: String) {
        val fetcher = InquiryFetcher(this, typeCode, billNumber)
        launchCoroutine { fetcher() }
    }

    /** One bill by number and type code, posted on [inquiryData]. */
    fun loadInquiry(billNumber: String, typeCode: String) {
        val loader = InquiryDetailLoader(this, typeCode, billNumber)
        launchCoroutine { loader() }
    }

    /** The bill list's states under the name the non-PBB detail observes them by. */
    val inquiryResult: SingleEventLiveData<FragmentConstants> get() = welreTixData

    /** The states of a bill chosen on the non-PBB detail, looked up again before it is paid. */
    val paymentCodeResult = SingleEventLiveData<FragmentConstants>()

    /** The non-PBB bills of [welreTix] (by its NPWPD, kept only for the object itself). */
    fun fetchInquiries(welreTix: WelreTixDomainDao) =
        loadInquiries(talberel.TaxUrls.CODE_TWELVE, "" + welreTix.nomorIdentitasWp, true, welreTix, false)

    /** Looks non-PBB bill [nomorTagihan] up again (its current amount and status) for payment. */
    fun requestPaymentCode(channel: String, nomorTagihan: String?) {
        launchCoroutine {
            paymentCodeResult.postValue(app.fragment.actions.IdleState())
            val kabupatenKotaId = app.area.AreaUtils.getSelectedArea()?.kabupatenKotaId ?: 0
            val answer = (paymentUseCase as app.service.InquiryGatewayImpl).fetchInquiry(kabupatenKotaId, talberel.TaxUrls.TAX_TYPE_CODE_12, nomorTagihan)
            paymentCodeResult.postValue(
                when (answer) {
                    is result.ApiResult.Success -> app.fragment.actions.Success(answer.value)
                    is result.ApiResult.Failure -> app.fragment.actions.ErrorState(answer.error.throwable)
                    else -> app.fragment.actions.EmptyState()
                }
            )
        }
    }
}
