/*
 * Renders view states for two stages chosen by kind: 0 handles the bill inquiry, and any other
 * value handles the QRIS invoice. A successful inquiry stores the inquiry on the fragment, fills
 * the amounts and the refresh link, then requests the invoice. A successful invoice picks a status
 * icon and text, and for pending or unpaid bills shows the QR. It then schedules a re-check after
 * 60 seconds through the fragment's pollHandler. Errors and empty states set needsRetry and open a
 * sheet whose BankBaliRetryAction repeats the matching request.
 */
package app.payment.bankbali

import symevio.report.ui.FragmentLinkSpan
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment
import app.download.CurrencyFormat
import qrcode.QrCodeEncoder
import talberel.StatusConstants
import ui.LoadingIndicator

class BankBaliStateHandler(
    private val fragment: BankBaliInvoiceFragment,
    private val kind: Int,
) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) { handleState(state) }

    fun handleState(state: ViewState) {
        when (kind) {
            0 -> when (state) {
                is IdleState -> {
                    // The overlay is shown only while the bill number field is still empty, so a
                    // reload over already shown data does not cover it.
                    fragment.needsRetry = false
                    if (TextUtils.isEmpty(fragment.binding.taxBillNumberText.getText()))
                        fragment.showOverlay()
                }
                is Success -> {
                    // The invoice branch later reads this field with !!, so the inquiry must
                    // succeed here before an invoice Success is handled.
                    fragment.inquiry = state.value as InquiryDomainDao

                    fragment.hideOverlay()
                    // apply returns its receiver, so navigateUp runs only when fragment.inquiry
                    // reads back null.
                    fragment.inquiry?.apply {
                        fragment.binding.detailBillNumberText.setText(billNumber)
                        // A null or empty billNumber hides the whole bill number row instead of
                        // showing a blank value.
                        if (billNumber.isNullOrEmpty())
                            fragment.binding.billNumberLayout.setVisibility(View.GONE)
                        else
                            fragment.binding.billNumberLayout.setVisibility(View.VISIBLE)

                        // Net bill without penalty: with totalTagihanNetto 150000 and denda 10000,
                        // the main amount is 140000. Likewise, totalTagihan 155000 minus
                        // totalServiceCharge 5000 gives a total of 150000.
                        val billAmount = totalTagihanNetto.subtract(denda)
                        val penaltyFee = denda
                        val paymentFee = totalTagihan.subtract(totalServiceCharge)

                        fragment.binding.taxBillNumberText.setText(nomorTagihan)
                        // Each amount is passed to formatRupiah as a string and shown after "Rp"
                        // and two spaces.
                        fragment.binding.mainText.setText("Rp  " + CurrencyFormat.formatRupiah(billAmount.toString()))
                        fragment.binding.penaltyFeeText.setText("Rp  " + CurrencyFormat.formatRupiah(penaltyFee.toString()))
                        fragment.binding.totalPaymentText.setText("Rp  " + CurrencyFormat.formatRupiah(paymentFee.toString()))

                        // The last ten characters of the message are coloured and made clickable.
                        val forRefresh = SpannableStringBuilder(fragment.getString(StringResources.qris_already_paid_but_not_update))
                        // The message must be at least ten characters long. A shorter one makes
                        // start negative, and setSpan then throws.
                        val start = forRefresh.length - 10
                        val end = forRefresh.length
                        val color = ContextCompat.getColor(
                            fragment.requireContext(),
                            ColorResources.green_1,
                        )
                        forRefresh.setSpan(ForegroundColorSpan(color), start, end, 0)
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                        // edge does not join the link.
                        forRefresh.setSpan(
                            FragmentLinkSpan(fragment, 4),
                            start,
                            end,
                            33,
                        )
                        fragment.binding.reloadText.setText(forRefresh)
                        // Without LinkMovementMethod, the clickable span in reloadText would not
                        // receive taps.
                        fragment.binding.reloadText.setMovementMethod(LinkMovementMethod.getInstance())
                        fragment.binding.refreshText.setOnClickListener(
                            BankBaliPayClickListener(
                                fragment.binding.refreshText,
                                fragment,
                            ),
                        )
                    } ?: fragment.navigateUp()
                    // Runs after every inquiry success, even when navigateUp was called just
                    // before.
                    fragment.requestQrisInvoice()
                }
                is ErrorState -> {
                    fragment.needsRetry = true
                    fragment.hideOverlay()
                    // Retry kind 0 calls fetchBill again.
                    fragment.showErrorWithRetry(state.error, BankBaliRetryAction(fragment, 0))
                }
                is EmptyState -> {
                    fragment.needsRetry = true
                    fragment.hideOverlay()
                    // Kind 1 also calls fetchBill; only the sheet shown differs from the error
                    // case.
                    fragment.showNoInternetSheet(BankBaliRetryAction(fragment, 1))
                }
            }
            else -> when (state) {
                is IdleState -> if (fragment.qrisInvoice == null) fragment.showOverlay()
                is Success -> {
                    // For kinds other than 0, an Idle state shows the overlay only while no
                    // invoice is stored, so repeated polls leave a shown QR visible.
                    fragment.hideOverlay()
                    val invoice = state.value as BankBaliInvoiceQrisDomainDao
                    fragment.qrisInvoice = invoice

                    // Only the pending and unpaid branches set noQr to true, and true is what
                    // later reveals the QR layout and its links.
                    var noQr = false
                    var barcodeResource = 0
                    var textResource: String? = null
                    // Precedence: the invoice's paid flag first, then its normalized
                    // statusTagihan, and only then the inquiry's own statusTagihan.
                    if (invoice.paid) {
                        textResource = fragment.requireContext().getString(StringResources.paid_off)
                        barcodeResource = DrawableResources.ic_check_circle
                    } else if (LoadingIndicator.normalizeStatus(invoice.statusTagihan) == StatusConstants.paidStatus) {
                        textResource = fragment.requireContext().getString(StringResources.paid_off)
                        barcodeResource = DrawableResources.ic_check_circle
                    } else {
                        // An empty inquiry status matches no branch, leaving textResource null and
                        // barcodeResource 0, so no text and no icon are set.
                        fragment.inquiry!!.run {
                            if (!TextUtils.isEmpty(statusTagihan)) {
                                when {
                                    // Pending and unpaid map to the same text with no icon, since
                                    // the QR itself takes the image slot.
                                    statusTagihan.equals(StatusConstants.qrisPendingStatus) -> {
                                        textResource = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                        barcodeResource = 0
                                        noQr = true
                                    }
                                    statusTagihan.equals(StatusConstants.qrisUnpaidStatus) -> {
                                        textResource = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                        barcodeResource = 0
                                        noQr = true
                                    }
                                    statusTagihan.equals(StatusConstants.paidStatus) -> {
                                        textResource = fragment.requireContext().getString(StringResources.paid_off)
                                        barcodeResource = DrawableResources.ic_check_circle
                                    }
                                    statusTagihan.equals(StatusConstants.expiredStatus) -> {
                                        textResource = fragment.requireContext().getString(StringResources.payment_expired)
                                        barcodeResource = DrawableResources.ic_close_circle
                                    }
                                    statusTagihan.equals(StatusConstants.settledStatus) -> {
                                        textResource = fragment.requireContext().getString(StringResources.paid)
                                        barcodeResource = DrawableResources.ic_check_circle
                                    }
                                    else -> fragment.navigateUp()
                                }
                            }
                        }
                    }

                    fragment.binding.barcodeImage.setImageResource(barcodeResource)
                    fragment.binding.barcodeText.setText(textResource)
                    // The three action links are hidden for every status, and only the noQr branch
                    // shows them again.
                    fragment.binding.downloadText.setVisibility(View.GONE)
                    fragment.binding.reloadText.setVisibility(View.GONE)
                    fragment.binding.refreshText.setVisibility(View.GONE)

                    if (noQr) {
                        fragment.binding.qrisLayout.setVisibility(View.VISIBLE)
                        fragment.binding.downloadText.setVisibility(View.VISIBLE)
                        fragment.binding.reloadText.setVisibility(View.VISIBLE)
                        fragment.binding.refreshText.setVisibility(View.VISIBLE)

                        fragment.binding.merchantNameText.text = invoice.merchantName
                        // Optional fields that are null leave their views' existing text
                        // unchanged.
                        invoice.nmid?.let { nmid ->
                            fragment.binding.nmidText.text = fragment.getString(StringResources.nmid, nmid)
                        }
                        invoice.printedBy?.let { printedBy ->
                            fragment.binding.printedByText.text = fragment.getString(StringResources.printed_by, printedBy)
                        }
                        invoice.expiredDate?.let { expiredDate ->
                            fragment.binding.expiredDateText.text = fragment.getString(StringResources.expired, expiredDate)
                        }

                        val qrData = invoice.qrData
                        if (!TextUtils.isEmpty(qrData)) {
                            // The app icon is set first. A successful encode replaces it with the
                            // QR bitmap, and an encoding failure navigates up instead.
                            fragment.binding.barcodeImage.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    fragment.resources,
                                    DrawableResources.ic_app,
                                ),
                            )
                            try {
                                val encodedQrCode = QrCodeEncoder().encode(qrData)
                                fragment.binding.barcodeImage.setImageBitmap(encodedQrCode)

                                // Re-check the invoice after a minute.
                                fragment.pollTask?.let { fragment.pollHandler.removeCallbacks(it) }
                                val nextPoll = BankBaliResetTask(fragment, 1)
                                fragment.pollTask = nextPoll
                                fragment.pollHandler.postDelayed(nextPoll, 60000L)
                            } catch (e: Exception) {
                                // Any exception from encoding or scheduling leaves the screen.
                                fragment.navigateUp()
                            }
                        } else {
                            // An invoice without QR data cannot be paid here, so the user gets a
                            // toast and the screen closes.
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(StringResources.error_message_data_not_found),
                                Toast.LENGTH_SHORT,
                            ).show()
                            fragment.navigateUp()
                        }
                    }
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.needsRetry = true
                    // Retry kind 2 calls requestQrisInvoice again.
                    fragment.showErrorWithRetry(state.error, BankBaliRetryAction(fragment, 2))
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.needsRetry = true
                    // Kind 3 also re-requests the invoice, under a connection-error message.
                    fragment.showGenericError(
                        fragment.getString(StringResources.error_message_connection_error),
                        BankBaliRetryAction(fragment, 3),
                    )
                }
            }
        }
    }
}
