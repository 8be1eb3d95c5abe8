/*
 * Turns each view state into changes on BankSulselbarInvoiceFragment, with kind choosing between
 * two flows. Kind 0 handles the bill inquiry: on success it stores fragment.inquiryDao, fills in
 * the amounts and the reload link, then calls requestInvoice. Any other kind handles the QRIS
 * invoice: it picks a status message from the invoice and the stored inquiry, and while the bill
 * is payable it draws the QR code and schedules a task one minute ahead. Both flows share the
 * fragment's needsReload flag and loading indicator, and on failure they give it a
 * FragmentActionLambda whose code picks the retry call.
 */
package tormeria

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import symevio.report.ui.FragmentLinkSpan
import app.download.CurrencyFormat
import qrcode.QrCodeEncoder
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import ui.LoadingIndicator
import com.valdevel.domain_banksulselbar.data.BankSulselbarInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment
import talberel.StatusConstants

/**
 * receiver is cast to BankSulselbarInvoiceFragment in both branches, so any other receiver throws
 * ClassCastException on the first state. A kind of 0 means inquiry results, and every other value
 * means invoice results.
 */
class BankSulselbarStateHandler(private val receiver: Any, private val kind: Int) : (ViewState) -> Unit {
    /**
     * Lets the handler itself be passed wherever a (ViewState) -> Unit is expected; all the work
     * is done in handle.
     */
    override fun invoke(p1: ViewState) {
        handle(p1)
    }

    fun handle(state: ViewState) {
        when (kind) {
            0 -> {
                val fragment = receiver as BankSulselbarInvoiceFragment
                // Only the four state types below are handled, and a state of any other type
                // changes nothing.
                when (state) {
                    is IdleState -> {
                        // An idle state clears needsReload. The spinner appears only while the tax
                        // bill number is still empty, which stays true until a successful inquiry
                        // sets it below.
                        fragment.needsReload = false
                        if (TextUtils.isEmpty(fragment.binding.taxBillNumberText.text)) {
                            fragment.showLoading()
                        }
                    }
                    is Success -> {
                        // A null value is allowed here and leads to navigateUp in the else branch.
                        fragment.inquiryDao = state.value as InquiryDomainDao?
                        fragment.hideLoading()
                        val inquiry = fragment.inquiryDao
                        if (inquiry != null) {
                            fragment.binding.detailBillNumberText.text = inquiry.billNumber
                            val billNumber = inquiry.billNumber
                            // A null or zero-length bill number hides the whole row instead of
                            // showing an empty field.
                            if (billNumber != null && billNumber.length != 0) {
                                fragment.binding.billNumberLayout.visibility = View.VISIBLE
                            } else {
                                fragment.binding.billNumberLayout.visibility = View.GONE
                            }
                            // Principal leaves out the penalty and total leaves out the service
                            // charge. For example, totalTagihanNetto 150000 with denda 10000 shows
                            // 140000, and totalTagihan 155000 with a service charge of 5000 shows
                            // 150000.
                            val principal = inquiry.totalTagihanNetto.subtract(inquiry.denda)
                            val penalty = inquiry.denda
                            val serviceCharge = inquiry.totalServiceCharge
                            val total = inquiry.totalTagihan.subtract(serviceCharge)
                            fragment.binding.taxBillNumberText.text = inquiry.nomorTagihan
                            // Each amount is formatted from its toString form and prefixed with
                            // "Rp" and two spaces.
                            fragment.binding.mainText.text = "Rp  " + CurrencyFormat.formatRupiah(principal.toString())
                            fragment.binding.penaltyFeeText.text = "Rp  " + CurrencyFormat.formatRupiah(penalty.toString())
                            fragment.binding.totalPaymentText.text = "Rp  " + CurrencyFormat.formatRupiah(total.toString())
                            val builder = SpannableStringBuilder(fragment.getString(StringResources.qris_already_paid_but_not_update))
                            val color = ContextCompat.getColor(fragment.requireContext(), ColorResources.green_1)
                            val length = builder.length
                            // Colours the last 10 characters of the message and makes them clickable.
                            val start = length - 10
                            builder.setSpan(ForegroundColorSpan(color), start, length, 0)
                            builder.setSpan(FragmentLinkSpan(fragment, 9), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            fragment.binding.reloadText.text = builder
                            // A TextView routes taps to clickable spans only through a movement
                            // method such as LinkMovementMethod.
                            fragment.binding.reloadText.movementMethod = LinkMovementMethod.getInstance()
                            val checkStatusButton = fragment.binding.refreshText
                            checkStatusButton.setOnClickListener(InvoiceClickListener(checkStatusButton, fragment))
                        } else {
                            // Without inquiry data the fragment navigates up, yet requestInvoice
                            // below still runs.
                            fragment.navigateUp()
                        }
                        // Runs after fragment.inquiryDao is assigned, because the invoice handling
                        // reads its statusTagihan.
                        fragment.requestInvoice()
                    }
                    is ErrorState -> {
                        // A failure marks the data for reload, and retry code 0 calls
                        // loadTaxPayment again.
                        fragment.needsReload = true
                        fragment.hideLoading()
                        fragment.showErrorWithRetry(state.error, FragmentActionLambda(fragment, 0))
                    }
                    is EmptyState -> {
                        fragment.needsReload = true
                        fragment.hideLoading()
                        // The no-internet sheet's action, code 1, also calls loadTaxPayment.
                        fragment.showNoInternetSheet(FragmentActionLambda(fragment, 1))
                    }
                }
            }
            else -> {
                val fragment = receiver as BankSulselbarInvoiceFragment
                when (state) {
                    is IdleState -> {
                        // The spinner is shown only before the first invoice arrives, so later
                        // refreshes keep the current QR code on screen.
                        if (fragment.invoiceQrisDao == null) {
                            fragment.showLoading()
                        }
                    }
                    is Success -> {
                        fragment.hideLoading()
                        // Success must carry an invoice and fragment.inquiryDao must already be set;
                        // either being null throws on the !! below.
                        val invoice = state.value as BankSulselbarInvoiceQrisDomainDao?
                        fragment.invoiceQrisDao = invoice
                        // message stays null for the empty-status and unrecognized-status cases,
                        // so barcodeText is cleared in those cases.
                        var message: String? = null
                        val icon: Int
                        val showQris: Boolean
                        // Picks the status text and icon; the QR code is only shown while the bill can be paid.
                        if (invoice!!.paid) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (LoadingIndicator.normalizeStatus(invoice.statusTagihan) == StatusConstants.PAID_OFF) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (TextUtils.isEmpty(fragment.inquiryDao!!.statusTagihan)) {
                            icon = 0
                            showQris = false
                        } else if (fragment.inquiryDao!!.statusTagihan.equals(StatusConstants.UNPAID, false) ||
                            fragment.inquiryDao!!.statusTagihan.equals(StatusConstants.PENDING, false)) {
                            message = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                            icon = 0
                            showQris = true
                        } else if (fragment.inquiryDao!!.statusTagihan.equals(StatusConstants.PAID_OFF, false)) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (fragment.inquiryDao!!.statusTagihan.equals(StatusConstants.EXPIRED, false)) {
                            message = fragment.requireContext().getString(StringResources.payment_expired)
                            icon = DrawableResources.ic_close_circle
                            showQris = false
                        } else if (fragment.inquiryDao!!.statusTagihan.equals(StatusConstants.PAID, false)) {
                            message = fragment.requireContext().getString(StringResources.paid)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else {
                            // An unrecognized status leaves the screen, but the view updates below
                            // still run.
                            fragment.navigateUp()
                            icon = 0
                            showQris = false
                        }
                        fragment.binding.barcodeImage.setImageResource(icon)
                        fragment.binding.barcodeText.text = message
                        // All three QR views are hidden first, so every non-payable outcome hides
                        // them, including a QR code that was visible before the status changed.
                        fragment.binding.qrisLayout.visibility = View.GONE
                        fragment.binding.reloadText.visibility = View.GONE
                        fragment.binding.refreshText.visibility = View.GONE
                        if (showQris) {
                            fragment.binding.qrisLayout.visibility = View.VISIBLE
                            fragment.binding.reloadText.visibility = View.VISIBLE
                            fragment.binding.refreshText.visibility = View.VISIBLE
                            fragment.binding.merchantNameText.text = invoice.merchantName
                            val nmid = invoice.nmid
                            // A null nmid, acqName or expiredDate leaves that text view's earlier
                            // content unchanged.
                            if (nmid != null) {
                                fragment.binding.nmidText.text = fragment.getString(StringResources.nmid, nmid)
                            }
                            val acqName = invoice.acqName
                            if (acqName != null) {
                                fragment.binding.printedByText.text = fragment.getString(StringResources.printed_by, acqName)
                            }
                            val expiredDate = invoice.expiredDate
                            if (expiredDate != null) {
                                fragment.binding.expiredDateText.text = fragment.getString(StringResources.expired, expiredDate)
                            }
                            val qrData = invoice.qrData
                            // Missing QR data shows a toast and leaves the screen, and no new task
                            // is posted on this path.
                            if (TextUtils.isEmpty(qrData)) {
                                Toast.makeText(fragment.requireContext(),
                                    fragment.getString(StringResources.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                                fragment.navigateUp()
                            } else {
                                // The app icon is set first as a placeholder and stays if encoding
                                // throws.
                                fragment.binding.barcodeImage.setImageBitmap(
                                    BitmapFactory.decodeResource(fragment.resources, DrawableResources.ic_app))
                                try {
                                    val bitmap = QrCodeEncoder().encode(qrData)
                                    fragment.binding.barcodeImage.setImageBitmap(bitmap)
                                    // Removing the pending task before posting a new one keeps
                                    // only the latest task queued, instead of adding one for each
                                    // invoice success.
                                    val previousTask = fragment.primaryTask
                                    if (previousTask != null) {
                                        fragment.mainHandler.removeCallbacks(previousTask)
                                    }
                                    // Reschedules the refresh task to run after one minute.
                                    val task = InvoiceCountdownTask(fragment, 1)
                                    fragment.primaryTask = task
                                    fragment.mainHandler.postDelayed(task, 60000L)
                                } catch (e: Exception) {
                                    // Any exception from encoding or scheduling also leaves the
                                    // screen.
                                    fragment.navigateUp()
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        fragment.hideLoading()
                        fragment.needsReload = true
                        // Retry code 2 calls requestInvoice again.
                        fragment.showErrorWithRetry(state.error, FragmentActionLambda(fragment, 2))
                    }
                    is EmptyState -> {
                        fragment.hideLoading()
                        fragment.needsReload = true
                        // Unlike the inquiry flow, a missing result here shows a generic
                        // connection-error message, and its retry code 3 also calls
                        // requestInvoice.
                        fragment.showGenericError(fragment.getString(StringResources.error_message_connection_error), FragmentActionLambda(fragment, 3))
                    }
                }
            }
        }
    }
}
