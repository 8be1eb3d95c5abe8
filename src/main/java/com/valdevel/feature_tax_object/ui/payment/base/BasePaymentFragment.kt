/*
 * Holds the state of one tax payment and sends the user to the right payment, invoice, print or
 * download step. setInquiryData resets and fills the state (selected inquiry, inquiry list, QRIS
 * code, payment code) and then loads the local government through CalviTroViewModel.
 * proceedPayment reads qrisUri and paymentMethod to choose one of four paths: the payment-method
 * screen, due-date validation followed by navigation, an invoice fetch through
 * TaxPaymentViewModel, or manual payment. buildInvoiceUri and the navigation helpers pass data to
 * their destinations as JSON in PreferenceStore and pass only a deep-link URI to navigation.
 * Printing and SPPT download both request storage permissions first, and
 * onRequestPermissionsResult resumes them using the request codes and the fields saved by
 * printDocument.
 */
package com.valdevel.feature_tax_object.ui.payment.base

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import app.download.CurrencyFormat
import app.download.DateUtils
import app.download.PermissionHelper
import app.config.PreferenceStore
import app.area.AreaUtils
import app.constants2.ApiEndpoints
import app.format.BphtbNumberClickListener
import app.format.IdNumberFormatter
import app.format.CalviTroViewModelProvider
import app.format.NopInquiryClickListener
import app.format.NopdClickListener
import app.format.PaymentViewStateHandler
import app.format.TaxPaymentViewModelProvider
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.DialogDismissListener
import app.fragment.actions.FragmentNavigator2
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import app.resources.ViewIds
import app.text.numeric
import fileviewer.listeners.DialogClickListener
import talberel.StatusConstants
import talberel.TaxUrls

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.PaymentMethodDataDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment
import com.valdevel.feature_tax_object.ui.payment.paymentMethod.PaymentMethodFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel

import java.io.IOException

/**
 * Subclasses pass their layout resource id to the constructor, and getLayoutId returns it.
 */
open class BasePaymentFragment(private val layoutResId:Int) : BaseAppFragment(){

    /**
     * The selected inquiry. proceedPayment, validateAndNavigate, buildInvoiceUri, fetchTaxPayment,
     * downloadSppt and openManualPayment all read it, and setInquiryData replaces it.
     */
    @JvmField
    var inquiryDomainDao: InquiryDomainDao? = null
    /**
     * Compared case-sensitively with taxCodeBasicNine and taxCodeBasicEleven to pick the type code
     * used in invoice links. A null value matches neither.
     */
    @JvmField
    var qrisCode:String? = null
    /**
     * When this is non-null, proceedPayment takes the payment-method or validation path.
     * setInquiryData clears it, and validateAndNavigate dereferences it with !!, so it must be set
     * before that call.
     */
    @JvmField
    var qrisUri:Uri? = null
    @JvmField
    var paymentCode:String? = null
    /**
     * Set by setInquiryData. buildPaidView does not read this field; it takes its own
     * single-payment flag.
     */
    @JvmField
    var singlePayment:Boolean? = null

    /**
     * printLayout, alternateLayout, printedAtView and fileName2 are saved by printDocument so that
     * a later permission grant can repeat the same print call.
     */
    var printLayout: LinearLayout? = null
    var alternateLayout: LinearLayout? = null
    protected var printedAtView: TextView? = null
    /**
     * A print is retried after a permission grant only when this name is non-empty.
     */
    private var fileName2: String? = null

    /**
     * downloadSppt runs only when this is non-empty. It is sent as the nik query parameter of the
     * download URL.
     */
    @JvmField
    var NIK: String? = null

    /**
     * The two request codes let onRequestPermissionsResult tell a print request from a save
     * request.
     */
    private val requestPrintCode = 5235
    private val requestSaveCode = 5236

    override fun getLayoutId(): Int = layoutResId

    /**
     * Both view models are created by their providers on first access, not when the fragment is
     * constructed.
     */
    private val calviTroViewModel: CalviTroViewModel by lazy(CalviTroViewModelProvider(this, null, null))
    private val taxPaymentViewModel: TaxPaymentViewModel by lazy(TaxPaymentViewModelProvider(this, null, null))

    /**
     * A val, so setInquiryData refills this one instance instead of replacing it. Its order
     * matters: validateAndNavigate accepts a matching year only at index 0.
     */
    val inquiryList = arrayListOf<InquiryDomainDao>()

    /**
     * Starts at KK_DISABLE and is reset there by setInquiryData. proceedPayment treats QRIS and VA
     * as invoice types and 0 as manual payment.
     */
    @JvmField
    var paymentMethod = StatusConstants.KK_DISABLE
    /**
     * Set by proceedPayment just before fetchTaxPayment, which passes it to getInvoice.
     */
    @JvmField
    var billType = StatusConstants.KK_DISABLE

    override fun onInitialize() {

    }

    override fun onInitData() {

    }

    companion object {

        /***
         * due-date-dialog
         */
        @JvmStatic
        fun showDueDateDialog(fragment: BasePaymentFragment) {
            // Shows nothing when the fragment has no context. The positive button hands the dialog
            // to DialogClickListener along with the fragment, and the negative button only
            // dismisses it.
            fragment.context?.let {
                val alertBuilder = AlertDialog.Builder(it)
                alertBuilder.setTitle(it.getString(StringResources.alert))
                alertBuilder.setMessage(it.getString(StringResources.question_due_date_payment_desc))
                // Turning off both back-press and outside-touch cancel means the dialog closes
                // only through one of its two buttons.
                alertBuilder.setCancelable(false)
                alertBuilder.setPositiveButton(
                    it.getString(StringResources.continue_),
                    DialogClickListener(2, alertBuilder, fragment)
                )
                alertBuilder.setNegativeButton(
                    it.getString(StringResources.cancel),
                    DialogDismissListener(alertBuilder, 14)
                )
                val alert = alertBuilder.create()
                alert.setCanceledOnTouchOutside(false)
                alert.show()
            }
        }
    }

    /***
     * load-local-government
     */
    fun loadLocalGovt() {
        // The observer is attached before getSelectedArea is called, so the state that call
        // produces reaches PaymentViewStateHandler. Each call to this method attaches another
        // observer.
        calviTroViewModel.errorState.observe(this, PaymentViewStateHandler(this, 0))
        calviTroViewModel.getSelectedArea()
    }

    /***
     * proceedWithPayment
     */
    fun proceedPayment() {
        // Routing, as an example: if qrisUri is set and paymentMethod is 0 or more, the
        // payment-method screen opens. If qrisUri is set and paymentMethod is negative, the due
        // date is validated first. If qrisUri is null, the QRIS and VA values fetch an invoice and
        // 0 opens manual payment.
        val qUri = qrisUri
        if (qUri != null) {
            val pMeth = paymentMethod
            if (pMeth >= 0) {
                val inqDao = inquiryDomainDao
                val inqList = inquiryList
                val pCode = paymentCode
                val qCode = qrisCode
                // Only the deep-link URI goes to navigation. The payment data goes into
                // PreferenceStore as gson JSON under paymentMethodDataKey, and qrisUri is stored
                // as its string form.
                val payDao = PaymentMethodDataDomainDao()
                payDao.inquiryDomainDao = inqDao
                payDao.inquiryDomainDaos = inqList
                payDao.paymentCode = pCode
                payDao.paymentMethod = pMeth
                payDao.qrisCode = qCode
                payDao.qrisUri = qUri.toString()
                PreferenceStore.remove(PaymentMethodFragment.paymentMethodDataKey)
                PreferenceStore.put(PaymentMethodFragment.paymentMethodDataKey, ValdevelApp.gson.toJson(payDao))
                FragmentNavigator2.navigateLogged(this, Uri.parse(ValdevelApp.context.getString(StringResources.feature_tax_payment_method)))
            }
            else {
                validateAndNavigate()
            }
        }
        else{
            // Without a QRIS URI, only values above KK_DISABLE act. A value other than QRIS, VA or
            // 0 falls through the when and does nothing.
            val payMeth = paymentMethod
            if (payMeth > StatusConstants.KK_DISABLE){
                when (payMeth) {
                    StatusConstants.QRIS -> {
                        billType = StatusConstants.QRIS
                        fetchTaxPayment()
                    }
                    StatusConstants.VA -> {
                        billType = StatusConstants.VA
                        fetchTaxPayment()
                    }
                    0 -> {
                        openManualPayment()
                    }
                }
            }
        }
    }

    /***
     * validate payment-due-date
     */
    fun validateAndNavigate(){
        // Collects at most one error message. A null inquiry, or a region with no rule, leaves it
        // null, and the code navigates to qrisUri.
        val inqDao = inquiryDomainDao
        var validationError:String? = null
        if (inqDao != null) {
            when {
                // Two regions check CODE_TEN inquiries only. The selected year must match the
                // first entry in inquiryList. For example, with list years A then B, choosing B
                // finds index 1 and gives the out-of-range error, while choosing A finds index 0
                // and passes.
                AreaUtils.isRegionZeta() || AreaUtils.isRegionBeta() -> {
                    if (inqDao.typeOp == TaxUrls.CODE_TEN) {
                        var prevInquiry: InquiryDomainDao? = null
                        for (inquiry in inquiryList) {
                            // Compares the numeric form of each listed year with the numeric form
                            // of the selected inquiry's year; the first match ends the search.
                            if (inquiry.tahunPajak.numeric() == inqDao.tahunPajak.numeric()) {
                                prevInquiry = inquiry
                                break
                            }
                        }

                        if (prevInquiry != null) {
                            // indexOf returns the position of the matched element. Index 0 is the
                            // only accepted position; a later index means older items come before
                            // the selected one.
                            val previousIndex = inquiryList.indexOf(prevInquiry)
                            if (previousIndex > 0) {
                                validationError = getString(StringResources.bali_qris_pbb_not_in_range)
                            }
                        }
                        else {
                            // A selected year that appears nowhere in the list is reported with
                            // the generic error, not the range error.
                            validationError = getString(StringResources.error_message_something_went_wrong)
                        }
                    }
                }
                // In this region the tax year, after numeric(), must equal the current year
                // formatted as yyyy. An empty year gets the generic error instead.
                AreaUtils.isRegionKappa() -> {
                    if (TextUtils.isEmpty(inqDao.tahunPajak)){
                        validationError = getString(StringResources.error_message_something_went_wrong)
                    }
                    else if (inqDao.tahunPajak.numeric() != DateUtils.formatNow("yyyy")) {
                        validationError = getString(StringResources.jateng_qris_pbb_not_in_range)
                    }
                }
            }
        }

        // TextUtils.isEmpty treats null as empty, so no collected error means navigation goes
        // ahead. Any message is shown instead, and the screen does not change.
        if (TextUtils.isEmpty(validationError)){
            FragmentNavigator2.navigateLogged(this, qrisUri!!)
        }
        else{
            showMessage(validationError)
        }
    }

    /***
     * build-invoice
     */
    fun buildInvoiceUri(): Uri?{
        // Each region branch picks typeOp the same way: CODE_TEN when qrisCode equals
        // taxCodeBasicNine, CODE_ELEVEN when it equals taxCodeBasicEleven, and otherwise
        // CODE_TWELVE. Most branches also save the inquiry as JSON under a region-specific
        // preference key.
        var uri: Uri? = null
        if (AreaUtils.isRegionMu() || AreaUtils.isRegionAlpha()) {
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }

            // The inquiry is written to PreferenceStore before the URI is returned, so it is there
            // when the destination opens. typeOp fills the format argument of the deep-link
            // template.
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.nagari_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_nagari_invoice, typeOp))
        }
        else if (AreaUtils.isRegionZeta()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            // This region and the next one share the same preference key and invoice template.
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankbali_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankbali_invoice, typeOp))
        }
        else if(AreaUtils.isRegionBeta()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankbali_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankbali_invoice, typeOp))
        }else if(AreaUtils.isRegionPi()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            // This region and the next two share one preference key and one invoice template.
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.banklampung_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_banklampung_invoice, typeOp))
        }
        else if(AreaUtils.isRegionNu()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.banklampung_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_banklampung_invoice, typeOp))
        }else if(AreaUtils.isRegionEta()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.banklampung_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_banklampung_invoice, typeOp))
        }else if(AreaUtils.isRegionDelta()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            // This region and the next one share a key and template.
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.banksulselbar_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_banksulselbar_invoice, typeOp))
        }else if(AreaUtils.isRegionLambda()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.banksulselbar_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_banksulselbar_invoice, typeOp))
        }else if(AreaUtils.isRegionEpsilon()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            // This region, the next one and the kabupaten match in the fallback branch all use the
            // same key and template.
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankriaukepri_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankriaukepri_invoice, typeOp))
        }else if(AreaUtils.isRegionOmicron()){
            var  typeOp = TaxUrls.CODE_TWELVE
            if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                typeOp = TaxUrls.CODE_TEN
            }
            else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                typeOp = TaxUrls.CODE_ELEVEN
            }
            PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankriaukepri_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
            uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankriaukepri_invoice, typeOp))
        }
        else{
            // The selected area must exist here, because !! throws otherwise. isTrue compares its
            // kabupatenKotaId with one constant, chosen by comparing string literals. A match
            // reuses the key and template of the two branches above.
            val curArea = AreaUtils.getSelectedArea()!!
            val kabId = curArea.kabupatenKotaId
            val isTrue = if ("prod" == "dev"){
                kabId == 262
            }
            else if ("prod" == "demo"){
                kabId == 197
            }
            else{
                kabId == 158
            }
            if (isTrue) {
                var  typeOp = TaxUrls.CODE_TWELVE
                if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                    typeOp = TaxUrls.CODE_TEN
                }
                else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                    typeOp = TaxUrls.CODE_ELEVEN
                }
                PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankriaukepri_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
                uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankriaukepri_invoice, typeOp))
            }
            else if (AreaUtils.isRegionKappa()) {
                // This branch writes nothing to PreferenceStore; the bill number goes straight
                // into the URL. CODE_TEN puts noOp in that place instead of billNumber. A null
                // inquiry leaves the result null.
                if (inquiryDomainDao != null) {
                    var  typeOp = TaxUrls.CODE_TWELVE
                    var billNumber = inquiryDomainDao?.billNumber
                    if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                        typeOp = TaxUrls.CODE_TEN
                        billNumber = inquiryDomainDao?.noOp
                    }
                    else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                        typeOp = TaxUrls.CODE_ELEVEN
                    }

                    val url = ValdevelApp.context.getString(StringResources.feature_bankjateng_qris, typeOp, billNumber)
                    uri = Uri.parse(url)
                }
            }
            else if (AreaUtils.isRegionTheta()) {
                var  typeOp = TaxUrls.CODE_TWELVE
                if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                    typeOp = TaxUrls.CODE_TEN
                }
                else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                    typeOp = TaxUrls.CODE_ELEVEN
                }
                PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankkaltimtara_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
                uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankkaltimtara_invoice, typeOp))
            }
            else if (AreaUtils.isRegionIota() || AreaUtils.isSelectedAreaMatch()) {
                if (inquiryDomainDao != null){
                    if (!TextUtils.isEmpty(inquiryDomainDao?.billNumber)) {
                        var  typeOp = TaxUrls.CODE_TWELVE
                        if (qrisCode.equals(ApiEndpoints.taxCodeBasicNine, false)) {
                            typeOp = TaxUrls.CODE_TEN
                        }
                        else if (qrisCode.equals(ApiEndpoints.taxCodeBasicEleven, false)) {
                            typeOp = TaxUrls.CODE_ELEVEN
                        }
                        PreferenceStore.put(ValdevelApp.context.getString(StringResources.bankbjb_inquiry), ValdevelApp.gson.toJson(inquiryDomainDao))
                        uri = Uri.parse(ValdevelApp.context.getString(StringResources.feature_bankbjb_invoice_qris, typeOp))
                    }
                }
            }
        }
        // Null when no branch applies, so callers must handle a missing invoice link.
        return uri
    }

    /***
     * setInquiryData
     */
    fun setInquiryData(inqDao: InquiryDomainDao?, inqList:ArrayList<InquiryDomainDao>, qCode:String?, pCode:String?, single:Boolean){
        // Clearing qrisUri and paymentMethod first means proceedPayment cannot reuse a choice left
        // over from an earlier inquiry.
        qrisUri = null
        paymentMethod = StatusConstants.KK_DISABLE

        inquiryDomainDao = inqDao
        inquiryList.clear()
        inquiryList.addAll(inqList)
        qrisCode = qCode
        paymentCode = pCode
        singlePayment = single

        // Every call to setInquiryData ends by requesting the local government.
        loadLocalGovt()
    }

    /***
     * buildPaidLayout
     */
    fun buildPaidView(inqDao: InquiryDomainDao?, taxDao: WelreTixDomainDao?, singlePay:Boolean): View?{
        // Returns null for a null inquiry. Otherwise the paid-bill layout is inflated with no
        // parent, and the caller gets the root view to place, for example in a dialog.
        if (inqDao != null){
            val dialogView = LayoutInflater.from(context).inflate(LayoutResources.layout_paid_bill, null, true)

            // requireViewById throws if the layout lacks an id, so the layout must contain every
            // id looked up here.
            val nvDetail = dialogView.requireViewById<NestedScrollView>(ViewIds.nv_detail)
            nvDetail.visibility = View.VISIBLE

            val tvInfo = dialogView.requireViewById<TextView>(ViewIds.tv_paid_info)
            val tvTitle = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_label)
            val tvName = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_name)
            val tvCaption = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_type)
            val tvId = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_id)
            val llInfo = dialogView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail)

            val llAddress = dialogView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_address)
            val tvAddress = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_address)

            val llArea = dialogView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_area)
            val tvArea = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_area)
            val llBuilding = dialogView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_building)
            val tvBuilding = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_building)
            val llPeriode = dialogView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_periode)
            val tvPeriodTitle = dialogView.requireViewById<TextView>(ViewIds.tv_tax_title_periode)
            val tvPeriod = dialogView.requireViewById<TextView>(ViewIds.tv_tax_detail_periode)

            // Optional rows start hidden: period, print header, download link, not-found text,
            // area and building. Each branch below shows only the rows it fills.
            llPeriode.visibility = View.GONE

            val llPrint = dialogView.requireViewById<LinearLayout>(ViewIds.ll_print_heaeder)
            llPrint.visibility = View.GONE

            val tvPrintedAt = dialogView.requireViewById<TextView>(ViewIds.tv_printed_at)
            val tvPrintedBy = dialogView.requireViewById<TextView>(ViewIds.tv_printed_by)
            val tvDownload = dialogView.requireViewById<TextView>(ViewIds.tv_download)
            tvDownload.visibility = View.GONE

            val tvNotFound = dialogView.requireViewById<TextView>(ViewIds.tv_not_found)
            tvNotFound.visibility = View.GONE

            tvPrintedBy.text = getString(StringResources.printed_by, getString(StringResources.app_name))

            llArea.visibility = View.GONE
            llBuilding.visibility = View.GONE
            // Details appear only when namaOp is non-empty and totalTagihanNetto is non-null.
            // Otherwise the detail scroll view is hidden and the not-found text is shown.
            if (!TextUtils.isEmpty(inqDao.namaOp) && inqDao.totalTagihanNetto != null) {
                tvCaption.text = getString(StringResources.nop)
                // For CODE_TEN the view shows the formatted NOP, area, building and year. The
                // download listener gets the print header and printed-at views so it can stamp and
                // print them.
                if (inqDao.typeOp == TaxUrls.CODE_TEN) {
                    val noOp = inqDao.noOp
                    tvId.text = IdNumberFormatter.format(noOp)
                    tvName.text = inqDao.namaOp
                    tvAddress.text = inqDao.alamatOp
                    llArea.visibility = View.VISIBLE
                    llBuilding.visibility = View.VISIBLE
                    llPeriode.visibility = View.VISIBLE
                    tvPeriodTitle.text = getString(StringResources.year)
                    tvInfo.text = getString(StringResources.all_payment_is_paidoff_pbb, inqDao.tahunPajak)
                    tvPeriod.text = getString(StringResources.now_and_before_pbb, inqDao.tahunPajak)
                    tvDownload.visibility = View.VISIBLE
                    tvDownload.setOnClickListener(NopInquiryClickListener(tvDownload, this, llPrint, tvPrintedAt, inqDao))
                }
                else if (inqDao.typeOp == TaxUrls.CODE_TWELVE) {
                    // With a null taxDao, the identity labels keep their defaults and no download
                    // link is offered.
                    if (taxDao != null) {
                        tvTitle.text = getString(StringResources.npwpd)
                        tvName.text = taxDao.nomorIdentitasWp
                        tvCaption.text = getString(StringResources.nopd)
                        tvId.text = taxDao.identitasObjekPajak
                        tvDownload.visibility = View.VISIBLE
                        tvDownload.setOnClickListener(NopdClickListener(tvDownload, this, llPrint, tvPrintedAt, taxDao))
                    }

                    llAddress.visibility = View.GONE
                    llArea.visibility = View.GONE
                    llBuilding.visibility = View.GONE

                    llPeriode.visibility = View.VISIBLE
                    // The period reads as bulanPajak/tahunPajak. For example, month 3 and year T
                    // give "3/T", wrapped in the now-and-before text unless singlePay is true,
                    // which shows the bare period and a single-payment message.
                    var period = getString(StringResources.now_and_before, "${inqDao.bulanPajak}/${inqDao.tahunPajak}")
                    var info = getString(StringResources.all_payment_is_paidoff_with_periode)
                    if (singlePay) {
                        period = "${inqDao.bulanPajak}/${inqDao.tahunPajak}"
                        info = getString(StringResources.single_payment_is_paidoff, inqDao.namaOp, "${inqDao.bulanPajak}/${inqDao.tahunPajak}")
                    }
                    tvPeriod.text = period
                    tvInfo.text = info
                }
                else{
                    // Any other type code is shown as a BPHTB bill, using nomorTagihan as its
                    // number and its own download listener.
                    tvId.text = inqDao.nomorTagihan
                    tvCaption.text = getString(StringResources.bphtb_number)
                    tvName.text = inqDao.namaOp
                    tvAddress.text = inqDao.alamatOp
                    tvAddress.text = inqDao.alamatOp

                    llArea.visibility = View.GONE
                    llBuilding.visibility = View.GONE

                    tvDownload.visibility = View.VISIBLE
                    tvDownload.setOnClickListener(BphtbNumberClickListener(tvDownload, this, llPrint, tvPrintedAt, inqDao))
                }
                // Area and building text is set in every branch, but those rows are visible only
                // in the CODE_TEN branch.
                tvArea.text = "${CurrencyFormat.formatRupiah(inqDao.luasTanah.toString())} m²"
                tvBuilding.text = "${CurrencyFormat.formatRupiah(inqDao.luasBangunan.toString())} m²"
            }
            else{
                nvDetail.visibility = View.GONE
                tvNotFound.visibility = View.VISIBLE
            }
            return dialogView
        }
        return null
    }

    fun fetchTaxPayment() {
        // Reads the selected area from the SELECTED_AREA preference as JSON. If the value is empty
        // or fails to parse, govtDomainDao is null, and the !! below throws.
        val govtDomainDao: LocalGovtDomainDao?
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        govtDomainDao = if (!TextUtils.isEmpty(selectedArea)){
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            }
            catch (e: Exception){
                e.printStackTrace()
                null
            }
        } else null
        val kabId = govtDomainDao!!.kabupatenKotaId
        // The observer is registered before getInvoice so the invoice state reaches
        // PaymentViewStateHandler. Each call adds another observer.
        taxPaymentViewModel.state.observe(this, PaymentViewStateHandler(this, 1))
        taxPaymentViewModel.getInvoice(kabId, inquiryDomainDao, billType)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts denied permissions. Work resumes only when the results are non-empty and nothing
        // was denied; an interrupted request delivers empty results.
        var count = 0
        for(grant in grantResults){
            if (grant != PackageManager.PERMISSION_GRANTED){
                count += 1
            }
        }
        if (grantResults.isNotEmpty() && count == 0){
            if (requestCode == requestPrintCode){
                // A print is repeated only if printDocument saved a layout and a non-empty file
                // name before asking for permission.
                if (printLayout != null && !TextUtils.isEmpty(fileName2)){
                    printDocument(printLayout, printedAtView, fileName2, alternateLayout)
                }
            }
            else if (requestCode == requestSaveCode){
                downloadSppt()
            }
        }
    }

    /**
     * Create Download SPPT
     */
    fun downloadSppt() {
        // When requestAppPermissions reports that access is missing, nothing happens now.
        // onRequestPermissionsResult calls downloadSppt again with the save code once access is
        // granted.
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = ArrayList<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")

        val checkPermission = permissionHelper.requestAppPermissions(this, permissions, requestSaveCode)
        if (checkPermission && inquiryDomainDao != null && !TextUtils.isEmpty(NIK)) {
            val NIK = NIK
            val noOp = inquiryDomainDao?.noOp
            val tahunPajak = inquiryDomainDao?.tahunPajak
            val kabupatenKotaId = AreaUtils.getSelectedArea()!!.kabupatenKotaId
            // The URL path comes in two forms, chosen by whether the taxCodeBasicFifteen module is
            // present. The base is the URL_TARGET_FENDADOR_API preference, or a built-in default
            // when that preference is empty.
            val pbbUrl = if (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFifteen)){
                // api/v2/revenue/tax/kabupaten-kota/{kabupaten-kota-id}/objek-pajak/pbb/{no-op}/{tahun}/sppt/cetak?nik=
                var targetUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = if ("prod" == "dev") {
                        "https://testapi.taxportal.example/"
                    } else if ("prod" == "demo") {
                        "https://demo.api.taxportal.example/"
                    } else {
                        "https://api.taxportal.example/"
                    }
                }
                "${targetUrl}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/objek-pajak/pbb/$noOp/$tahunPajak/sppt/cetak?nik=$NIK"
            }
            else {
                // revenue/tax/kabupaten-kota/{id}/objek-pajak/pbb/{nop}/{tax_year}/sppt/cetak?nik=
                var targetUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = if ("prod" == "dev") {
                        "https://testapi.taxportal.example/"
                    } else if ("prod" == "demo") {
                        "https://demo.api.taxportal.example/"
                    } else {
                        "https://api.taxportal.example/"
                    }
                }
                "${targetUrl}revenue/tax/kabupaten-kota/$kabupatenKotaId/objek-pajak/pbb/$noOp/$tahunPajak/sppt/cetak?nik=$NIK"
            }
            // For example, noOp N and tahunPajak T give the name ESPPTNOPNTHNT.pdf.
            val fileName = "ESPPT" + "NOP" + noOp + "THN" + tahunPajak + ".pdf"
            // The stored user token is sent in the Authorization header with a CTL-BEARER prefix.
            val token = "CTL-BEARER " + PreferenceStore.getString("USER_TOKEN")
            startDownload(fileName, pbbUrl, "Authorization", token)
        }
    }

    /**
     * Print SPPT
     */
    fun printDocument(printLayout:LinearLayout?, printedAt: TextView?, fileName:String?, alternateLayout: LinearLayout?){
        // The arguments are saved first, so a permission grant arriving later can call
        // printDocument again with the same views and file name.
        this.printLayout = printLayout
        this.printedAtView = printedAt
        this.fileName2 = fileName
        this.alternateLayout = alternateLayout
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = ArrayList<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        val checkPermission = permissionHelper.requestAppPermissions(this, permissions, requestPrintCode)

        // With access granted, the time is stamped, the print layout is shown and the alternate
        // layout hidden. PrintRunnable then runs one second later on the main looper, after these
        // visibility changes have been posted.
        if (checkPermission) {
            try {
                val datePrinted = DateUtils.formatNow("dd-MMMM-yyyy HH:mm:ss")
                printedAt!!.text = getString(StringResources.printed_at, datePrinted)
                printLayout!!.visibility = View.VISIBLE
                alternateLayout?.visibility = View.GONE
                showOverlay()
                Handler(Looper.getMainLooper()).postDelayed(PrintRunnable(19, this, fileName), 1000L)
            }
            catch (e: IOException) {
                // On an IOException, the overlay and print layout are hidden again. The alternate
                // layout returns only if it exists and module 14 or 15 is present.
                hideOverlay()
                printLayout!!.visibility = View.GONE
                if (alternateLayout != null && (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFourteen) || AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFifteen))) {
                    alternateLayout.visibility = View.VISIBLE
                }
                e.printStackTrace()
            }
        }
        else {
            // Without permission, the print layout is hidden and the alternate layout is restored.
            // onRequestPermissionsResult repeats the print if access is granted later.
            printLayout!!.visibility = View.GONE
            if (alternateLayout != null && (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFourteen) || AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFifteen))) {
                alternateLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        // reading the lazy property creates the view model if it was not created yet
        taxPaymentViewModel
        super.onDestroyView()
    }

    fun openManualPayment() {
        // The inquiry goes into PreferenceStore as JSON under inquiryDetailKey, replacing any
        // earlier entry. The manual-payment screen is then opened by deep link as a logged
        // navigation.
        val inquiryDao = inquiryDomainDao
        PreferenceStore.remove(ManualPaymentFragment.inquiryDetailKey)
        PreferenceStore.put(ManualPaymentFragment.inquiryDetailKey, ValdevelApp.gson.toJson(inquiryDao))
        val uri = Uri.parse(ValdevelApp.context.getString(AppResourceKeys.feature_tax_manual_payment))
        FragmentNavigator2.navigateLogged(this, uri)
    }

}
