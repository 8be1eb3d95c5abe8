/*
 * Renders view states for an invoice payment screen, with mode choosing between two flows. Mode 0
 * handles the bill inquiry: it stores the inquiry, fills the bill number and amount fields, and
 * builds a reload message whose tail is a link. Any other mode handles the QR invoice: it picks an
 * icon and text from the payment status and, while payment is open, shows merchant details, an
 * encoded QR image and a scheduled reset task. Error and empty states in both flows set shouldExit
 * and offer a retry through InvoiceRetryAction, whose mode picks which load is repeated. The QR
 * flow reads inquiryDao, so the inquiry has to be loaded first.
 */
package app.velsator.invoice

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import symevio.report.ui.FragmentLinkSpan
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import app.download.CurrencyFormat
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import androidx.core.content.ContextCompat
import ui.LoadingIndicator
import com.valdevel.domain_bankkaltimtara.data.BankVelsatorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment
import talberel.StatusConstants
import qrcode.QrCodeEncoder

class BankVelsatorInvoiceHandler(private val fragment: BankVelsatorInvoiceFragment, private val mode: Int) :
    (ViewState) -> Unit {
    /**
     * Invoking the handler lets it stand wherever a (ViewState) -> Unit observer is expected.
     */
    override operator fun invoke(value: ViewState) =handleState(value)

    fun handleState(value: ViewState){
        when(mode) {
            0->{
                when(value) {
                    is IdleState->{
                        // Idle clears shouldExit and shows the overlay only while no tax bill
                        // number is displayed, so a reload over filled data is not covered.
                        fragment.shouldExit=false
                        if(TextUtils.isEmpty(fragment.binding.taxBillNumberText.text))
                            fragment.showOverlay()
                    }
                    is Success->{
                        // The cast assumes mode 0 receives an InquiryDomainDao; any other payload
                        // throws ClassCastException.
                        fragment.inquiryDao=(value.value as InquiryDomainDao)
                        fragment.hideOverlay()
                        fragment.inquiryDao?.let {
                            fragment.binding.detailBillNumberText.text=it.billNumber
                            if(it.billNumber.isNullOrEmpty())
                                fragment.binding.billNumberLayout.visibility=View.GONE
                            else
                                fragment.binding.billNumberLayout.visibility=View.VISIBLE
                            // The main amount leaves out the penalty, and the total leaves out the
                            // service charge; for example, totalTagihanNetto 110000 with denda
                            // 10000 shows 100000 as the main amount.
                            var totalNetto=(it.totalTagihanNetto.subtract(it.denda))
                            var totalDenda=(it.denda)
                            var totalPayment=it.totalTagihan.subtract(it.totalServiceCharge)

                            fragment.binding.taxBillNumberText.text=it.nomorTagihan
                            fragment.binding.mainText.text="Rp  ${CurrencyFormat.formatRupiah(totalNetto.toString())}"
                            fragment.binding.penaltyFeeText.text="Rp  ${CurrencyFormat.formatRupiah(totalDenda.toString())}"
                            fragment.binding.totalPaymentText.text="Rp  ${CurrencyFormat.formatRupiah(totalPayment.toString())}"

                            val message=SpannableStringBuilder(fragment.getString(StringResources.qris_already_paid_but_not_update))
                            val clickCuration=ContextCompat.getColor(fragment.requireContext(),
                                ColorResources.green_1
                            )
                            // the last 10 characters of the message are the clickable link
                            message.setSpan(ForegroundColorSpan(clickCuration), message.length-10, message.length, 0)
                            // Both spans cover the last 10 characters, so the message must be at
                            // least 10 characters long or setSpan throws. LinkMovementMethod is
                            // needed for the link span to receive taps.
                            message.setSpan(FragmentLinkSpan(fragment, 5), message.length-10, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            fragment.binding.reloadText.text = message
                            fragment.binding.reloadText.movementMethod = LinkMovementMethod.getInstance()

                            fragment.binding.refreshText.setOnClickListener(InvoiceRefreshClickListener(fragment.binding.refreshText, fragment))
                        } ?: fragment.navigateUp()
                        fragment.loadInquiry()
                    }
                    is ErrorState -> {
                        // ErrorState retries with InvoiceRetryAction mode 0 and EmptyState with
                        // mode 1, and both of these call loadInquiry again.
                        fragment.shouldExit=true
                        fragment.hideOverlay()
                        fragment.showErrorWithRetry(value.error, InvoiceRetryAction(fragment, 0))
                    }
                    is EmptyState->{
                        fragment.shouldExit=true
                        fragment.hideOverlay()
                        fragment.showNoInternetSheet(InvoiceRetryAction(fragment, 1))
                    }
                }
            }
            else -> {
                when(value){
                    is IdleState->{
                        // The overlay appears only for the first load; once an invoice is held,
                        // later idle states leave it on screen.
                        if(fragment.invoiceQrisDao==null)
                            fragment.showOverlay()
                    }
                    is Success->{
                        fragment.hideOverlay()
                        (value.value as BankVelsatorInvoiceQrisDomainDao).let { response->
                            fragment.invoiceQrisDao=response

                            var icon=0
                            var message: String? = null
                            var showQris=false
                            // The response's paid flag takes precedence, then a normalized
                            // statusTagihan of PAID_OFF, then the inquiry's own status.
                            // inquiryDao!! requires the inquiry to have succeeded before the
                            // invoice arrives.
                            if (response.paid){
                                icon=DrawableResources.ic_check_circle
                                message=fragment.requireContext().getString(StringResources.paid_off)
                            } else {
                                var status = LoadingIndicator.normalizeStatus(response.statusTagihan)
                                if (status==StatusConstants.PAID_OFF){
                                    icon=DrawableResources.ic_check_circle
                                    message=fragment.requireContext().getString(StringResources.paid_off)
                                } else if (!fragment.inquiryDao!!.statusTagihan.isNullOrEmpty()){
                                    // Comparisons are case-sensitive. UNPAID and PENDING show the
                                    // QR; PAID_OFF, EXPIRED and PAID show an icon and text; an
                                    // unknown status navigates up, but the views below are still
                                    // bound. An empty inquiry status leaves icon 0 and a null
                                    // message.
                                    if (fragment.inquiryDao!!.statusTagihan.equals(
                                            StatusConstants.UNPAID, false)){
                                        showQris = true
                                        message=fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                    } else if (fragment.inquiryDao!!.statusTagihan.equals(
                                            StatusConstants.PENDING, false)){
                                        showQris = true
                                        message=fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                    } else if (fragment.inquiryDao!!.statusTagihan.equals(
                                            StatusConstants.PAID_OFF, false)){
                                        icon=DrawableResources.ic_check_circle
                                        message=fragment.requireContext().getString(StringResources.paid_off)
                                    } else if (fragment.inquiryDao!!.statusTagihan.equals(
                                            StatusConstants.EXPIRED, false)){
                                        icon=DrawableResources.ic_close_circle
                                        message=fragment.requireContext().getString(StringResources.payment_expired)
                                    } else if (fragment.inquiryDao!!.statusTagihan.equals(
                                            StatusConstants.PAID, false)){
                                        icon=DrawableResources.ic_check_circle
                                        message=fragment.requireContext().getString(StringResources.paid)
                                    } else
                                        fragment.navigateUp()
                                }
                            }

                            // Download, reload and refresh are hidden first and shown again only
                            // when the QR is displayed; in this handler qrisLayout is only ever
                            // set visible.
                            fragment.binding.barcodeImage.setImageResource(icon)
                            fragment.binding.barcodeText.text=message
                            fragment.binding.downloadText.visibility=View.GONE
                            fragment.binding.reloadText.visibility=View.GONE
                            fragment.binding.refreshText.visibility=View.GONE

                            if (showQris) {
                                fragment.binding.qrisLayout.visibility=View.VISIBLE
                                fragment.binding.downloadText.visibility=View.VISIBLE
                                fragment.binding.reloadText.visibility=View.VISIBLE
                                fragment.binding.refreshText.visibility=View.VISIBLE

                                fragment.binding.merchantNameText.text=response.creator
                                response.nmid?.let { fragment.binding.nmidText.text=fragment.getString(StringResources.nmid, it)}
                                response.acqName?.let { fragment.binding.printedByText.text=fragment.getString(StringResources.printed_by, it)}
                                response.expired_time?.let { fragment.binding.expiredDateText.text=fragment.getString(StringResources.expired, it)}

                                // An empty QR payload shows a not-found toast and leaves the
                                // screen.
                                response.qrData.let { data->
                                    if (TextUtils.isEmpty(data)) {
                                        Toast.makeText(fragment.requireContext(), fragment.getString(
                                            StringResources.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                                        fragment.navigateUp()
                                    }
                                    else {
                                        // The app icon is set as a placeholder first, so it stays
                                        // on screen if encoding throws just before navigating up.
                                        fragment.binding.barcodeImage.setImageBitmap(BitmapFactory.decodeResource(fragment.resources, DrawableResources.ic_app))
                                        try {
                                            val bitmap = QrCodeEncoder().encode(data)
                                            fragment.binding.barcodeImage.setImageBitmap(bitmap)

                                            // replace any pending reset task and schedule a new one in 60 seconds
                                            fragment.pollRunnable?.let { run->
                                                fragment.pollHandler.removeCallbacks(run)
                                            }
                                            // Removing the earlier runnable keeps repeated
                                            // successes from stacking several pending reset tasks.
                                            fragment.pollRunnable=InvoiceResetTask(fragment, 0)
                                            fragment.pollHandler.postDelayed(fragment.pollRunnable!!, 60000)
                                        }catch (ex: Exception){
                                            fragment.navigateUp()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        // ErrorState retries with mode 2 and EmptyState with mode 3, and both of
                        // these call loadInvoice. Unlike the inquiry flow, the empty case shows a
                        // generic connection error instead of the no-internet sheet.
                        fragment.hideOverlay()
                        fragment.shouldExit=true
                        fragment.showErrorWithRetry(value.error, InvoiceRetryAction(fragment, 2))
                    }
                    is EmptyState->{
                        fragment.hideOverlay()
                        fragment.shouldExit=true
                        fragment.showGenericError(fragment.getString(StringResources.error_message_connection_error), InvoiceRetryAction(fragment, 3))
                    }
                }
            }
        }
    }
}
