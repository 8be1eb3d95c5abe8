/*
 * Holds the inquiry and invoice state for the tax payment screen. `fetchInquiry` and `getInvoice`
 * wrap their arguments in job objects and run them with `launchCoroutine`. `setInquiry` posts a
 * `Success` to `inquiryState`, which `TaxPaymentFragment.submitInquiry` observes once per submit.
 */
package com.valdevel.feature_tax_object.ui.payment.taxPayment

import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.profile.CalviTroRepository
import app.service.InquiryGateway
import app.taxpayment.ui.InquiryFetch
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.PaymentRepository
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext

class TaxPaymentViewModel(
    val inquiryGateway : InquiryGateway,
    val taxUtilsUseCase : CalviTroRepository,
    val commonUseCase : PaymentRepository
) : BaseViewModel() {

    /**
     * Because this is a getter, `defaultCoroutineContext()` is called again every time the context
     * is read.
     */
    override val coroutineContext: CoroutineContext get() =  defaultCoroutineContext();


    /**
     * `submitInquiry` reads this through `observeOnce`, and `setInquiry` writes it.
     */
    val inquiryState = SingleEventLiveData<ViewState>()

    val printState = SingleEventLiveData<Any>()

    /** The invoice request's states (InvoiceFetch). */
    val state = SingleEventLiveData<Any>()


    var taxId: String? = null

    var code: String? = null

    var reference: String? = null

    var billCode: String? = null

    /** The bill search's page key, area and parent page (TaxPaymentLoadJob). */
    var taxCode: String? = null

    var localGovtName: String? = null

    var localGovtId = 0

    var kodeWp: String? = null

    var kodeKecamatan = 0

    var periodId = 0

    var periodCount = 0

    var paymentYear = 0

    var month = 0


    fun fetchInquiry(code: Int, taxId: String?, reference: String?, fromSearch: Boolean) {
        val inquiryJob = InquiryFetch(this, code, taxId, reference, fromSearch)
        launchCoroutine { inquiryJob() }
    }

    /** Requests the gateway invoice of [inquiry] on the [billType] channel (InvoiceFetch). */
    fun getInvoice(kabupatenKotaId: Int, inquiry: InquiryDomainDao?, billType: Int) {
        // The `!!` throws for a null inquiry before any coroutine is launched, so the caller must
        // pass a loaded inquiry.
        val invoiceJob = app.taxpayment.ui.InvoiceFetch(this, kabupatenKotaId, inquiry!!, billType)
        launchCoroutine { invoiceJob() }
    }

    fun setInquiry(dao: InquiryDomainDao?) {
        var success = Success(dao);
        // `postValue` can be called from any thread; the `Success` wrapper carries the dao even
        // when it is null.
        inquiryState.postValue(success);
    }

}
