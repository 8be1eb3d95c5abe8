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

    val items = ArrayList<InquiryDomainDao>()

    /** The loaded bills under the names the bill screen reads them by. */
    val inquiries: ArrayList<InquiryDomainDao> get() = items
    @JvmField val searchResult: ArrayList<InquiryDomainDao> = items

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
}
