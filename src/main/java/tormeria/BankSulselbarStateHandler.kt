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
import app.fragment.actions.ConnectionErrorState
import app.fragment.actions.ErrorState
import app.fragment.actions.LoadingState
import app.fragment.actions.Success
import app.fragment.actions.ViewState
import symevio.report.ui.FragmentLinkSpan
import app.formatting.CurrencyFormatter
import app.qrcode.QrCodeEncoder
import app.resources5.ColorResources
import app.resources5.DrawableResources
import app.resources5.StringResources
import ui.LoadingIndicator
import com.valdevel.domain_banksulselbar.data.BankSulselbarInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import talberel.StatusConstants

/**
 * kind 0 routes states to the inquiry handling and any other value to the invoice handling. The
 * receiver must be a BankSulselbarInvoiceFragment or the casts below throw.
 */
class BankSulselbarStateHandler(receiver: Any, private val kind: Int): FunctionReferenceImpl(1, receiver, BankSulselbarInvoiceFragment::class.java, if (kind != 1) "handleInquiry" else "handleInvoice", if (kind != 1) "handleInquiry(Lcom/valdevel/component_base_feature/ViewState;)V" else "handleInvoice(Lcom/valdevel/component_base_feature/ViewState;)V", 0),
    Function1<ViewState, Unit> {
    override fun invoke(p1: ViewState) {
        handle(p1)
    }

    fun handle(state: ViewState) {
        when (kind) {
            0 -> {
                val fragment = receiver as BankSulselbarInvoiceFragment
                when (state) {
                    is LoadingState -> {
                        // Cleared while loading and set again on any error, so needsReload is true
                        // only after a failed load.
                        fragment.needsReload = false
                        // The spinner appears only on the first load; once a bill code is
                        // displayed, reloads update the screen without it.
                        if (TextUtils.isEmpty(fragment.binding.textBillCode.text)) {
                            fragment.showLoading()
                        }
                    }
                    is Success -> {
                        // A null result sends the user back, but requestInvoice below still runs
                        // in both cases.
                        fragment.inquiry = state.data as InquiryDomainDao?
                        fragment.hideLoading()
                        val inquiry = fragment.inquiry
                        if (inquiry != null) {
                            fragment.binding.textBillNumber.text = inquiry.billNumber
                            val billNumber = inquiry.billNumber
                            // A null or empty bill number hides the whole row instead of showing a
                            // blank value.
                            if (billNumber != null && billNumber.length != 0) {
                                fragment.binding.layoutBillNumber.visibility = View.VISIBLE
                            } else {
                                fragment.binding.layoutBillNumber.visibility = View.GONE
                            }
                            // Example: netto 150000 with denda 10000 shows 140000 as principal;
                            // total drops the service charge, so 152500 with a 2500 charge shows
                            // 150000.
                            val principal = inquiry.totalTagihanNetto.subtract(inquiry.denda)
                            val penalty = inquiry.denda
                            val serviceCharge = inquiry.totalServiceCharge
                            val total = inquiry.totalTagihan.subtract(serviceCharge)
                            fragment.binding.textBillCode.text = inquiry.nomorTagihan
                            fragment.binding.textPrincipal.text = "Rp  " + CurrencyFormatter.format(principal)
                            fragment.binding.textPenalty.text = "Rp  " + CurrencyFormatter.format(penalty)
                            fragment.binding.textTotal.text = "Rp  " + CurrencyFormatter.format(total)
                            // The message must be at least 10 characters long; a shorter one makes
                            // start negative and setSpan throws.
                            val builder = SpannableStringBuilder(fragment.getString(StringResources.qris_already_paid_but_not_update))
                            val color = ContextCompat.getColor(fragment.requireContext(), ColorResources.green_1)
                            val length = builder.length
                            // Colours the last 10 characters of the message and makes them clickable.
                            val start = length - 10
                            builder.setSpan(ForegroundColorSpan(color), start, length, 0)
                            builder.setSpan(FragmentLinkSpan(fragment, 9), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            fragment.binding.textAlreadyPaid.text = builder
                            // Without LinkMovementMethod the TextView does not pass taps to the
                            // link span.
                            fragment.binding.textAlreadyPaid.movementMethod = LinkMovementMethod.getInstance()
                            val checkStatusButton = fragment.binding.buttonCheckStatus
                            checkStatusButton.setOnClickListener(InvoiceClickListener(checkStatusButton, fragment))
                        } else {
                            fragment.navigateBack()
                        }
                        // Runs after fragment.inquiry is assigned, because the invoice handling
                        // reads its statusTagihan.
                        fragment.requestInvoice()
                    }
                    is ErrorState -> {
                        fragment.needsReload = true
                        fragment.hideLoading()
                        // Retrying an inquiry failure calls loadTaxPayment; invoice failures below
                        // retry with requestInvoice instead.
                        fragment.showError(state.throwable, FragmentActionLambda(fragment, 0))
                    }
                    is ConnectionErrorState -> {
                        fragment.needsReload = true
                        fragment.hideLoading()
                        fragment.showConnectionError(FragmentActionLambda(fragment, 1))
                    }
                }
            }
            else -> {
                val fragment = receiver as BankSulselbarInvoiceFragment
                when (state) {
                    is LoadingState -> {
                        // Spinner only before the first invoice arrives, so the one-minute
                        // refreshes do not cover the QR code.
                        if (fragment.invoice == null) {
                            fragment.showLoading()
                        }
                    }
                    is Success -> {
                        fragment.hideLoading()
                        // Success must carry an invoice and fragment.inquiry must already be set;
                        // either being null throws on the !! below.
                        val invoice = state.data as BankSulselbarInvoiceQrisDomainDao?
                        fragment.invoice = invoice
                        // Order matters: the invoice's own paid flag and status are checked before
                        // the inquiry status, and all status comparisons are case-sensitive.
                        var message: String? = null
                        val icon: Int
                        val showQris: Boolean
                        // Picks the status text and icon; the QR code is only shown while the bill can be paid.
                        if (invoice!!.paid) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (LoadingIndicator.safeString(invoice.statusTagihan) == StatusConstants.PAID_OFF) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (TextUtils.isEmpty(fragment.inquiry!!.statusTagihan)) {
                            icon = 0
                            showQris = false
                        } else if (fragment.inquiry!!.statusTagihan.equals(StatusConstants.UNPAID, false) ||
                            fragment.inquiry!!.statusTagihan.equals(StatusConstants.PENDING, false)) {
                            message = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                            icon = 0
                            showQris = true
                        } else if (fragment.inquiry!!.statusTagihan.equals(StatusConstants.PAID_OFF, false)) {
                            message = fragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (fragment.inquiry!!.statusTagihan.equals(StatusConstants.EXPIRED, false)) {
                            message = fragment.requireContext().getString(StringResources.payment_expired)
                            icon = DrawableResources.ic_close_circle
                            showQris = false
                        } else if (fragment.inquiry!!.statusTagihan.equals(StatusConstants.PAID, false)) {
                            message = fragment.requireContext().getString(StringResources.paid)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else {
                            // Any unrecognised status leaves the screen.
                            fragment.navigateBack()
                            icon = 0
                            showQris = false
                        }
                        // Icon 0 leaves the image without a drawable; when the QR code is shown,
                        // the bitmap set below replaces it.
                        fragment.binding.imageQris.setImageResource(icon)
                        fragment.binding.textStatus.text = message
                        // Everything payment-related is hidden first, so a bill that turns paid or
                        // expired on a later refresh loses its QR code.
                        fragment.binding.layoutQris.visibility = View.GONE
                        fragment.binding.textAlreadyPaid.visibility = View.GONE
                        fragment.binding.buttonCheckStatus.visibility = View.GONE
                        if (showQris) {
                            fragment.binding.layoutQris.visibility = View.VISIBLE
                            fragment.binding.textAlreadyPaid.visibility = View.VISIBLE
                            fragment.binding.buttonCheckStatus.visibility = View.VISIBLE
                            fragment.binding.textMerchantName.text = invoice.merchantName
                            val nmid = invoice.nmid
                            // A null nmid, acquirer name or expiry date keeps whatever text the
                            // view already holds.
                            if (nmid != null) {
                                fragment.binding.textNmid.text = fragment.getString(StringResources.nmid, nmid)
                            }
                            val acqName = invoice.acqName
                            if (acqName != null) {
                                fragment.binding.textPrintedBy.text = fragment.getString(StringResources.printed_by, acqName)
                            }
                            val expiredDate = invoice.expiredDate
                            if (expiredDate != null) {
                                fragment.binding.textExpired.text = fragment.getString(StringResources.expired, expiredDate)
                            }
                            val qrData = invoice.qrData
                            // Null or empty QR data cannot be encoded, so the user is told and
                            // sent back.
                            if (TextUtils.isEmpty(qrData)) {
                                Toast.makeText(fragment.requireContext(),
                                    fragment.getString(StringResources.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                                fragment.navigateBack()
                            } else {
                                // The app icon remains only if encoding throws before the QR
                                // bitmap replaces it.
                                fragment.binding.imageQris.setImageBitmap(
                                    BitmapFactory.decodeResource(fragment.resources, DrawableResources.ic_app))
                                try {
                                    val bitmap = QrCodeEncoder().encode(qrData)
                                    fragment.binding.imageQris.setImageBitmap(bitmap)
                                    // Cancelling the pending task keeps at most one refresh
                                    // scheduled; without it each success would add another timer.
                                    val previousTask = fragment.refreshTask
                                    if (previousTask != null) {
                                        fragment.handler.removeCallbacks(previousTask)
                                    }
                                    // Reschedules the refresh task to run after one minute.
                                    val task = InvoiceCountdownTask(fragment, 1)
                                    fragment.refreshTask = task
                                    fragment.handler.postDelayed(task, 60000L)
                                } catch (e: Exception) {
                                    // An encoding failure leaves the screen without scheduling a
                                    // refresh.
                                    fragment.navigateBack()
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        fragment.hideLoading()
                        fragment.needsReload = true
                        // Both invoice errors retry with requestInvoice, keeping the already
                        // loaded inquiry.
                        fragment.showError(state.throwable, FragmentActionLambda(fragment, 2))
                    }
                    is ConnectionErrorState -> {
                        fragment.hideLoading()
                        fragment.needsReload = true
                        fragment.showErrorMessage(fragment.getString(StringResources.error_message_connection_error), FragmentActionLambda(fragment, 3))
                    }
                }
            }
        }
    }
}
