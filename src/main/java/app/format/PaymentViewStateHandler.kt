/*
 * Turns loading states from a payment screen into UI on the given fragment: an idle state shows
 * the overlay, and every other handled state hides it before acting. In mode 0 a success builds a
 * tax-bill view from the fragment's inquiry data and hands it to showCustomView. In any other mode
 * a success carries invoice data, and the handler stores its URL and navigates to the invoice
 * screen. Both flows read and write state held on the fragment, such as singlePayment, qrisCode,
 * paymentCode, qrisUri and paymentMethod. The values this code writes there decide whether the pay
 * row is shown.
 */
package app.format

import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.area.AreaUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.download.CurrencyFormat
import app.download.DateUtils
import app.resources.StringResources as AppResourceKeys
import com.valdevel.feature_tax_object.R.dimen as DimensionResources
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.FragmentNavigator2
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.R.color as TextColors
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import app.resources.ViewIds
import ui.LoadingIndicator
import talberel.StatusConstants
import talberel.TaxUrls

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment

import java.math.BigDecimal

/**
 * Implements a function type so an instance can be passed as the observer of a live data of
 * states. The mode is fixed at construction and picks which state flow it renders.
 */
class PaymentViewStateHandler(
    private val fragment: BasePaymentFragment,
    private val mode: Int,
) : (Any) -> Unit {

    /**
     * The unchecked cast makes any emitted value that is not a FragmentConstants throw a
     * ClassCastException, so the observed stream must only carry these states.
     */
    override fun invoke(state: Any) {
        handleState(state as FragmentConstants)
    }

    /** Mode 0 handles the local-government inquiry state, any other mode the invoice state. */
    fun handleState(state: FragmentConstants) {
        // States outside the four handled types fall to the empty else branches and leave the
        // overlay as it is. On error or empty, the retry action in inquiry mode reloads local
        // government data, while in invoice mode it resets the activity.
        when (mode) {
            0 -> { // inquiry
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        // The inquiry success ignores the state's own value and reads the data the
                        // fragment already holds. If that is null, nothing is built or shown, and
                        // the overlay stays hidden.
                        val data = fragment.inquiryDomainDao ?: return
                        buildInquiryPopupView(data)
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.showErrorWithRetry(state.error) {
                            fragment.loadLocalGovt()
                        }
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.showNoInternetSheet { fragment.loadLocalGovt() }
                    }
                    else -> {}
                }
            }
            else -> { // invoice url
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        // The invoice flow takes its data from the state itself, and a value of
                        // any other type throws here.
                        val data = state.value as InvoiceDomainDao
                        handleInvoiceSuccess(data)
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.showErrorWithRetry(state.error) {
                            fragment.resetActivity()
                        }
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.showNoInternetSheet { fragment.resetActivity() }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the whole bill view in one pass. It looks up every widget, sets default visibilities,
     * fills fields per object type, then applies area overrides, amounts, due date and status, and
     * finally the single-payment rules. Later steps overwrite earlier ones, so the order of the
     * blocks decides what the user sees.
     */
    private fun buildInquiryPopupView(data: InquiryDomainDao) {
        // With a null root, the attach flag has no effect and the inflated root is returned
        // unattached, ready to pass to showCustomView.
        val viewCustomView = LayoutInflater.from(fragment.context)
            .inflate(LayoutResources.layout_tax_bill, null, true)
        // requireViewById throws if an id is missing from the layout, so the layout must contain
        // every id looked up below. The chained also calls set the starting visibility, which the
        // branches below may change.
        val nvDetail = viewCustomView.requireViewById<NestedScrollView>(ViewIds.nv_detail).also { it.visibility = View.VISIBLE }
        val tvNotFound = viewCustomView.requireViewById<TextView>(ViewIds.tv_not_found).also { it.visibility = View.GONE }
        val tvTaxType = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_type)
        val llTaxDetailName = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_name)
        val tvTaxDetailName = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_name)
        val tvTaxDetailOpType = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_type)
        val tvTaxDetailOpId = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_id)
        val llTaxDetailOpType2 = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_op_type2).also { it.visibility = View.GONE }
        val tvTaxDetailOpType2 = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_type2)
        val tvTaxDetailOpId2 = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_op_id2)
        val llTaxDetailAddress = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_address)
        val tvTaxDetailAddressLabel = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_address_label)
        val tvTaxDetailAddress = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_address)
        val llTaxDetailSurface = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_surface).also { it.visibility = View.GONE }
        val tvTaxDetailSurface = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_surface)
        val llTaxDetailBuilding = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_building).also { it.visibility = View.GONE }
        val tvTaxDetailBuilding = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_building)
        val tvTaxDetailPeriodeLabel = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_periode_label)
        val tvTaxDetailPeriode = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_periode)
        val llTaxBillNumber = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_bill_number)
        val tvTaxBillNumberText = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_bill_number_text)
        val tvTaxBillNumber = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_bill_number)
        val tvUnpaidDetail = viewCustomView.requireViewById<TextView>(ViewIds.tv_unpaid_detail)
        val llTaxDetailBillNumber = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_bill_number)
        val tvTaxDetailBillNumberText = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_bill_number_text)
        val tvTaxDetailBillNumber = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_bill_number)
        val tvTaxDetailMain = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_main)
        val llBillStatus = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_bill_status).also { it.visibility = View.GONE }
        val tvBillStatusTitle = viewCustomView.requireViewById<TextView>(ViewIds.tv_bill_status_title).also { it.visibility = View.GONE }
        val tvBillStatus = viewCustomView.requireViewById<TextView>(ViewIds.tv_bill_status).also { it.visibility = View.GONE }
        val tvTaxDetailAdminFee = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_admin_fee)
        val tvTaxDetailPenaltyFee = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_penalty_fee)
        val tvTaxDetailServiceFee = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_service_fee)
        val tvTaxDetailTotalPayment = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_total_payment)
        val tvTaxDetailTermService = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_term_service)
        val tvDueDateAlert = viewCustomView.requireViewById<TextView>(ViewIds.tv_due_date_alert)
        val llTaxDetailDueDate = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail_due_date).also { it.visibility = View.VISIBLE }
        val tvTaxDetailDueDate = viewCustomView.requireViewById<TextView>(ViewIds.tv_tax_detail_due_date)
        val llTaxPay = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_pay)
        val btnTaxPay = viewCustomView.requireViewById<TextView>(ViewIds.btn_tax_pay)
        val llTaxDetail = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_tax_detail)
        val llPrintHeader = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_print_heaeder)
        // The print header, download link, pay row and the e-document section start hidden. Only
        // the type branches and payment checks below turn them back on.
        llPrintHeader.visibility = View.GONE
        val ivPrinted = viewCustomView.requireViewById<ImageView>(ViewIds.iv_printed)
        val tvPrintedAt = viewCustomView.requireViewById<TextView>(ViewIds.tv_printed_at)
        val tvPrintedBy = viewCustomView.requireViewById<TextView>(ViewIds.tv_printed_by)
        // The printed-by line is filled with the app name whether or not the bill is found.
        tvPrintedBy.text =
            fragment.getString(StringResources.printed_by, fragment.getString(StringResources.app_name))
        val tvDownload = viewCustomView.requireViewById<TextView>(ViewIds.tv_download)
        tvDownload.visibility = View.GONE
        llTaxPay.visibility = View.GONE
        val vwEsppt = viewCustomView.requireViewById<View>(ViewIds.vw_esppt)
        vwEsppt.visibility = View.GONE
        val llEsppt = viewCustomView.requireViewById<LinearLayout>(ViewIds.ll_esppt)
        llEsppt.visibility = View.GONE
        val etEspptNik = viewCustomView.requireViewById<EditText>(ViewIds.et_esppt_nik)
        val tvEspptNikError = viewCustomView.requireViewById<TextView>(ViewIds.tv_esppt_nik_error)
        tvEspptNikError.visibility = View.GONE
        val btnEsppt = viewCustomView.requireViewById<Button>(ViewIds.btn_esppt)

        // A null net total is treated as "not found": the detail scroll view is swapped for the
        // not-found text, and the view is shown once, at the end, like a found bill.
        if (data.totalTagihanNetto == null) {
            nvDetail.visibility = View.GONE; tvNotFound.visibility = View.VISIBLE
        } else {
            // The object-number label set here is the default, and the type-twelve and other
            // branches replace it.
            tvTaxDetailOpType.text = fragment.getString(StringResources.nop)

            // Type ten shows a formatted object number, land and building areas, a download link
            // and, when either of the two application modules is enabled, the NIK entry section
            // with its validation listener.
            if (data.typeOp == TaxUrls.CODE_TEN) {
                tvTaxDetailPeriodeLabel.text = fragment.getString(StringResources.year)
                tvTaxDetailOpId.text = IdNumberFormatter.format(data.noOp)
                llTaxDetailSurface.visibility = View.VISIBLE
                // formatRupiah is applied to the area figures only for digit grouping, and the
                // unit suffix is appended after it.
                tvTaxDetailSurface.text = "${CurrencyFormat.formatRupiah(data.luasTanah.toString())} m\u00B2"
                llTaxDetailBuilding.visibility = View.VISIBLE
                tvTaxDetailBuilding.text = "${CurrencyFormat.formatRupiah(data.luasBangunan.toString())} m\u00B2"
                tvDownload.visibility = View.VISIBLE
                val nopClick = NopInquiryDateClickListener(
                    tvDownload,
                    fragment,
                    llPrintHeader,
                    tvPrintedAt,
                    data,
                    llEsppt,
                )
                tvDownload.setOnClickListener(nopClick)
                if (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFourteen) ||
                    AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFifteen)
                ) {
                    vwEsppt.visibility = View.VISIBLE
                    llEsppt.visibility = View.VISIBLE
                    etEspptNik.error = null
                    btnEsppt.setOnClickListener(NikValidationClickListener(btnEsppt, etEspptNik, fragment))
                }
            } else if (data.typeOp == TaxUrls.CODE_TWELVE) {
                tvTaxDetailOpId.text = data.noOp
                tvTaxDetailOpType.text = fragment.getString(StringResources.nopd)
                tvTaxDetailOpId2.text = data.npwpd
                tvTaxDetailOpType2.text = fragment.getString(StringResources.npwpd)
                llTaxDetailOpType2.visibility = View.VISIBLE
                tvDownload.visibility = View.VISIBLE
                val periodClick = FullPeriodClickListener(
                    tvDownload,
                    fragment,
                    llPrintHeader,
                    tvPrintedAt,
                    data,
                    llEsppt,
                )
                tvDownload.setOnClickListener(periodClick)
            } else {
                tvTaxType.text = fragment.getString(StringResources.bphtb_detail)
                tvTaxDetailOpType.text = fragment.getString(StringResources.bphtb_number)
                tvTaxDetailOpId.text = data.nomorTagihan
                tvTaxDetailPeriodeLabel.text = fragment.getString(StringResources.year)
                tvUnpaidDetail.text = fragment.getString(StringResources.payment_detail)
                llTaxBillNumber.visibility = View.GONE
                tvDownload.visibility = View.VISIBLE
                val bphtbClick = BphtbNumberLayoutClickListener(
                    tvDownload,
                    fragment,
                    llPrintHeader,
                    tvPrintedAt,
                    data,
                    llEsppt,
                )
                tvDownload.setOnClickListener(bphtbClick)
            }

            // The name row is shown only for a non-empty name, but the address row below is shown
            // for any non-null address, even an empty one.
            llTaxDetailName.visibility = View.GONE
            data.namaOp?.let {
                if (it.isNotEmpty()) {
                    llTaxDetailName.visibility = View.VISIBLE
                    tvTaxDetailName.text = it
                }
            }

            llTaxDetailAddress.visibility = View.GONE
            data.alamatOp?.let {
                llTaxDetailAddress.visibility = View.VISIBLE
                tvTaxDetailAddress.text = it
            }

            // The period is shown as month/year when both parts are present, or as the year alone.
            // With no year, the text from the layout stays.
            if (!data.bulanPajak.isNullOrEmpty() && !data.tahunPajak.isNullOrEmpty()) {
                tvTaxDetailPeriode.text = "${data.bulanPajak}/${data.tahunPajak}"
            } else if (!data.tahunPajak.isNullOrEmpty()) {
                tvTaxDetailPeriode.text = data.tahunPajak
            }

            // Hides the bill-number text when it would just repeat the billing number shown
            // further down.
            if (LoadingIndicator.orEmpty(data.nomorTagihan).equals("${data.billNumber}")) {
                tvTaxBillNumber.visibility = View.GONE
            }

            tvTaxBillNumber.text = data.nomorTagihan
            tvTaxBillNumberText.visibility = View.GONE
            tvTaxBillNumberText.text = fragment.getString(StringResources.bill_no)
            tvTaxDetailBillNumberText.text = fragment.getString(StringResources.bill_number)
            tvTaxDetailBillNumber.text = data.billNumber

            // The billing-number row is shown only when a billing number exists.
            if (data.billNumber.isNullOrEmpty()) {
                llTaxDetailBillNumber.visibility = View.GONE
            } else {
                llTaxDetailBillNumber.visibility = View.VISIBLE
            }

            // the region id that shows the VA labels depends on the environment name
            val kabupatenKotaId = AreaUtils.getSelectedArea()!!.kabupatenKotaId
            // With the subject fixed to "prod", the else branch is taken, so the labels switch
            // only for region id 382. The !! on the selected area throws if no area is selected.
            val isVaBsgArea = when ("prod") {
                "dev" -> kabupatenKotaId == 29
                "demo" -> kabupatenKotaId == 29
                else -> kabupatenKotaId == 382
            }
            if (isVaBsgArea) {
                tvTaxBillNumberText.visibility = View.VISIBLE
                tvTaxBillNumberText.text = "VA BSG"
                tvTaxDetailBillNumberText.text = "VA Mandiri / BCA"
            }

            // This area override runs after the generic name and address steps, so for type eleven
            // it replaces them. The name row is hidden, and the address row is reused to show the
            // taxpayer name under a new label.
            if (AreaUtils.isSelectedAreaMatch()) {
                ivPrinted.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        DrawableResources.ic_app_text_png,
                    ),
                )
                // Type eleven also shows the object number in the bill-number row and both area
                // rows. The due-date alert is restyled from the font dimension in pixels and given
                // a fixed payment notice.
                if (data.typeOp == TaxUrls.CODE_ELEVEN) {
                    llTaxBillNumber.visibility = View.VISIBLE
                    tvTaxBillNumberText.visibility = View.VISIBLE
                    tvTaxBillNumberText.text = "NOP PBB P2"
                    tvTaxBillNumber.text = data.noOp
                    llTaxDetailSurface.visibility = View.VISIBLE
                    tvTaxDetailSurface.text = "${CurrencyFormat.formatRupiah(data.luasTanah.toString())} m\u00B2"
                    llTaxDetailSurface.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), TextColors.transparent),
                    )
                    llTaxDetailBuilding.visibility = View.VISIBLE
                    tvTaxDetailBuilding.text = "${CurrencyFormat.formatRupiah(data.luasBangunan.toString())} m\u00B2"
                    tvTaxDetailBillNumberText.text = "Nomor Billing"
                    tvTaxDetailBillNumber.text = data.billNumber
                    llTaxDetailName.visibility = View.GONE
                    llTaxDetailAddress.visibility = View.GONE
                    data.namaOp?.let {
                        llTaxDetailAddress.visibility = View.VISIBLE
                        tvTaxDetailAddress.text = it
                        tvTaxDetailAddressLabel.text = "Nama Wajib Pajak"
                    }
                    tvDueDateAlert.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        fragment.resources.getDimension(DimensionResources.font_medium),
                    )
                    tvDueDateAlert.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), TextColors.black_2),
                    )
                    tvDueDateAlert.text =
                        "Silahkan melakukan pembayaran melalui Teller Bank BJB atau Mobile banking Bjb DIGI. Informasi lebih lanjut silahkan menghubungi melalui e-mail info@tax-office.example atau nomor whatsapp 0800-1234-5678. Terima Kasih"
                    btnTaxPay.text = "Bayar melalui Virtual Account"
                }
            }

            // The main amount is the net total minus the penalty, and the payment total is the
            // gross total minus the service charge. For example, a net total of 150000 with a
            // penalty of 10000 shows 140000, and a gross total of 152500 with a 2500 charge shows
            // 150000.
            val taxTotalValue = data.totalTagihanNetto.subtract(data.denda)
            val taxTotalPenaltyFeeValue = data.denda
            // The admin fee and service fee rows both show totalServiceCharge.
            val taxTotalAdminFeeValue = data.totalServiceCharge
            val taxTotalPaymentValue = data.totalTagihan.subtract(data.totalServiceCharge)
            val taxTotalServiceFeeValue = data.totalServiceCharge

            tvTaxDetailMain.text = "Rp  ${CurrencyFormat.formatRupiah("$taxTotalValue")}"
            tvTaxDetailAdminFee.text = "Rp  ${CurrencyFormat.formatRupiah("$taxTotalAdminFeeValue")}"
            tvTaxDetailServiceFee.text = "Rp  ${CurrencyFormat.formatRupiah("$taxTotalServiceFeeValue")}"
            tvTaxDetailPenaltyFee.text = "Rp  ${CurrencyFormat.formatRupiah("$taxTotalPenaltyFeeValue")}"
            tvTaxDetailTotalPayment.text = "Rp  ${CurrencyFormat.formatRupiah("$taxTotalPaymentValue")}"

            if (data.tanggalJatuhTempo.isNullOrEmpty()) {
                llTaxDetailDueDate.visibility = View.GONE
            } else {
                // keep only the date part of an ISO date-time
                var dueDate = data.tanggalJatuhTempo!!
                // The check is case-sensitive. A value such as yyyy-MM-ddTHH:mm:ss keeps only the
                // part before the first T, which is then reformatted from yyyy-MM-dd to dd MMMM
                // yyyy.
                if (dueDate.contains("T", false)) {
                    try {
                        dueDate = dueDate.split("T")[0]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                tvTaxDetailDueDate.text = DateUtils.convertDateFormat(dueDate, "yyyy-MM-dd", "dd MMMM yyyy")
            }

            // These defaults apply when the status is empty or matches none of the five constants.
            // The row is then still shown, with null text, black colour, no icon and the
            // red-stroke background.
            var status: String? = null
            var textColor = ColorResources.black_2
            var textDrawable = 0
            var backgroundRounded = DrawableResources.shape_rounded_8_grey_1_stroke_red_1
            if (!data.statusTagihan.isNullOrEmpty()) {
                when {
                    data.statusTagihan.equals(StatusConstants.STATUS_UNPAID, false) -> {
                        status = fragment.getString(StringResources.not_yet_paid)
                        textColor = ColorResources.red_2
                    }
                    data.statusTagihan.equals(StatusConstants.STATUS_IN_PROCESS, false) -> {
                        status = fragment.getString(StringResources.payment_process)
                        textColor = ColorResources.red_2
                    }
                    // Both paid states hide the due date, overriding the visibility set from the
                    // due-date check above, and switch to the check icon and primary-stroke
                    // background.
                    data.statusTagihan.equals(StatusConstants.STATUS_PAID_OFF, false) -> {
                        status = fragment.getString(StringResources.paid_off)
                        textColor = ColorResources.green_2
                        llTaxDetailDueDate.visibility = View.GONE
                        textDrawable = DrawableResources.ic_check_circle
                        backgroundRounded = DrawableResources.shape_rounded_8_grey_1_stroke_primary_1
                    }
                    data.statusTagihan.equals(StatusConstants.STATUS_EXPIRED, false) -> {
                        status = fragment.getString(StringResources.payment_expired)
                        textColor = ColorResources.red_2
                    }
                    data.statusTagihan.equals(StatusConstants.STATUS_PAID, false) -> {
                        status = fragment.getString(StringResources.paid)
                        textColor = ColorResources.green_2
                        llTaxDetailDueDate.visibility = View.GONE
                        textDrawable = DrawableResources.ic_check_circle
                        backgroundRounded = DrawableResources.shape_rounded_8_grey_1_stroke_primary_1
                    }
                }
            }
            llBillStatus.visibility = View.VISIBLE
            llBillStatus.setBackgroundResource(backgroundRounded)
            tvBillStatusTitle.visibility = View.VISIBLE
            tvBillStatusTitle.setTextColor(ContextCompat.getColor(fragment.requireContext(), textColor))
            tvBillStatus.visibility = View.VISIBLE
            tvBillStatus.text = status
            tvBillStatus.setTextColor(ContextCompat.getColor(fragment.requireContext(), textColor))
            // A resource id of 0 sets no drawable at that position, so unpaid, in-process and
            // expired states show text only.
            tvBillStatus.setCompoundDrawablesWithIntrinsicBounds(textDrawable, 0, 0, 0)
        }

        // This block sits outside the found or not-found split, so it also runs when the net total
        // is null. It updates the fragment's qrisUri and paymentMethod and then decides whether
        // the pay row is shown.
        if (fragment.singlePayment == true) {
            val paymentAmount = data.totalTagihan
            val paymentMethod = data.paymentMethod
            val paymentForm = data.manualPaymentMethod
            val statusTagihan = data.statusTagihan

            // A QRIS URI is built only when the fragment has a QRIS module code that is enabled
            // and the gross total is at most 10,000,000. Otherwise qrisUri keeps whatever value
            // the fragment already had.
            if (!TextUtils.isEmpty(fragment.qrisCode) &&
                AreaUtils.hasApplicationModule(fragment.qrisCode!!) &&
                paymentAmount <= BigDecimal.valueOf(10000000)
            ) {
                fragment.qrisUri = fragment.buildInvoiceUri()
            }

            if (!TextUtils.isEmpty(fragment.paymentCode) &&
                AreaUtils.hasApplicationModule(fragment.paymentCode!!)
            ) {
                // At 10000 or more, a primary or secondary method is copied to the fragment, and
                // any other method falls back to 0 if a manual payment form exists. Below 10000
                // the fragment gets 0 only when the method is already 0 and a form exists. For
                // example, an amount of 5000 with method 1 leaves paymentMethod unchanged.
                if (paymentAmount >= BigDecimal.valueOf(10000)) {
                    if (paymentMethod == StatusConstants.PAYMENT_METHOD_PRIMARY ||
                        paymentMethod == StatusConstants.PAYMENT_METHOD_SECONDARY
                    ) {
                        fragment.paymentMethod = paymentMethod
                    } else if (!TextUtils.isEmpty(paymentForm)) {
                        fragment.paymentMethod = 0
                    }
                } else if (paymentMethod == 0 && !TextUtils.isEmpty(paymentForm)) {
                    fragment.paymentMethod = 0
                }
            }

            // The && binds tighter than ||. The pay row is hidden for paid or paid-off bills, or
            // when no usable method remains and no QRIS URI is set. For example, an unpaid bill
            // with paymentMethod 0 and a null qrisUri shows the row only if 0 is above
            // PAYMENT_METHOD_NONE.
            if (statusTagihan.equals(StatusConstants.STATUS_PAID_OFF, false) ||
                statusTagihan.equals(StatusConstants.STATUS_PAID, false) ||
                fragment.paymentMethod <= StatusConstants.PAYMENT_METHOD_NONE && fragment.qrisUri == null
            ) {
                llTaxPay.visibility = View.GONE
            } else {
                llTaxPay.visibility = View.VISIBLE
            }

            // The confirm listener is attached even when the pay row is hidden. It receives the
            // raw status string, not the localized label.
            btnTaxPay.setOnClickListener(
                PaymentConfirmClickListener(
                    btnTaxPay,
                    data.statusTagihan,
                    fragment,
                ),
            )
        }

        // The view is shown for both found and not-found bills, after every visibility change
        // above has been applied.
        fragment.showCustomView(viewCustomView)
    }

    /**
     * An empty invoice URL is reported as data not found, with a retry that resets the activity,
     * and nothing is stored or opened.
     */
    private fun handleInvoiceSuccess(data: InvoiceDomainDao) {
        if (TextUtils.isEmpty(data.invoiceUrl)) {
            fragment.showErrorWithRetry(
                Throwable(fragment.getString(StringResources.error_message_data_not_found)),
            ) { fragment.resetActivity() }
            return
        }
        // Navigation happens only while the fragment still has a view. The URL is stored under
        // KEY_URL (TaxInvoiceFragment's own key) before the invoice screen is opened.
        if (fragment.view != null && !TextUtils.isEmpty(data.invoiceUrl)) {
            // The navigation target comes from a string resource parsed as a URI. The invoice
            // screen is expected to read the URL from the preference store rather than from that
            // URI.
            PreferenceStore.putString(TaxInvoiceFragment.KEY_URL, data.invoiceUrl)
            val uri = Uri.parse(ValdevelApp.context.getString(AppResourceKeys.feature_tax_payment_tax_payment_invoice))
            FragmentNavigator2.navigateLogged(fragment, uri)
        }
    }
}
