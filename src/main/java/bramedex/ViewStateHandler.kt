/*
 * Renders idle, success, error and empty states onto BankBJBInvoiceFragment, with kind fixed per
 * instance: 0 handles tax inquiry results, and any other value handles QRIS invoice results. It
 * shares its state with the fragment: needsReload, inquiryDao, qrisInvoiceDao, pollTask and
 * mHandler are all read or written here. Order matters, because a successful inquiry triggers
 * loadBankBjbInvoice, and the invoice branch then reads the stored inquiry's statusTagihan to
 * decide what to show. On a renewable invoice it draws the QR bitmap and keeps a single delayed
 * task posted on the fragment's handler.
 */
package bramedex

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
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
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment
import app.download.CurrencyFormat
import qrcode.QrCodeEncoder
import symevio.report.ui.FragmentLinkSpan
import talberel.StatusConstants
import ui.LoadingIndicator

/**
 * Kind is set at construction and decides the branch that every state passes through, so the type
 * that the success value is cast to must match it.
 */
class ViewStateHandler(
    private val fragment: BankBJBInvoiceFragment,
    val kind: Int,
) : (ViewState) -> Unit {
    /**
     * As a (ViewState) -> Unit, an instance can be passed directly as a state callback, and each
     * call forwards to handleState.
     */
    override fun invoke(state: ViewState) {
        handleState(state)
    }

    fun handleState(state: ViewState) {
        when (kind) {
            // tax detail
            0 -> {
                if (state is IdleState) {
                    fragment.needsReload = false
                    // The overlay is shown only while the bill number field is still empty, so an
                    // idle state that arrives after data has been filled in does not cover the
                    // screen again.
                    if (fragment.binding.taxBillNumberText.text.isNullOrEmpty())
                        fragment.showOverlay()
                } else if (state is Success) {
                    // The cast throws if the success value is not an InquiryDomainDao. The stored
                    // object is read again by the invoice branch.
                    fragment.inquiryDao = state.value as InquiryDomainDao
                    fragment.hideOverlay()
                    fragment.inquiryDao?.let {

                        fragment.binding.apply {
                            detailBillNumberText.text = it.billNumber
                            // The bill number row is visible only when billNumber is neither null
                            // nor empty.
                            if (
                                it.billNumber
                                    .takeIf { it2 ->
                                        it2.isNullOrEmpty().not()
                                    } != null
                            )
                                fragment.binding.billNumberLayout.visibility =
                                    View.VISIBLE
                            else
                                fragment.binding.billNumberLayout.visibility =
                                    View.GONE

                            // Worked example: totalTagihanNetto 110000 and denda 10000 give a
                            // shown amount of 100000.
                            val taxAmount = it.totalTagihanNetto.subtract(it.denda)
                            val penaltyFee = it.denda
                            val serviceFee = it.totalServiceCharge
                            // Worked example: totalTagihan 115000 and totalServiceCharge 5000 give
                            // a shown total of 110000, so the service charge is left out of the
                            // payment total.
                            val totalAmount = it.totalTagihan - serviceFee

                            taxBillNumberText.text = it.nomorTagihan
                            mainText.text = "Rp  ${CurrencyFormat.formatRupiah(taxAmount.toString())}"
                            penaltyFeeText.text = "Rp  ${CurrencyFormat.formatRupiah(penaltyFee.toString())}"
                            totalPaymentText.text = "Rp  ${CurrencyFormat.formatRupiah(totalAmount.toString())}"

                            val reloadLabel =
                                SpannableStringBuilder(
                                    fragment.getString(
                                        R.string.qris_already_paid_but_not_update,
                                    ),
                                )
                            val reloadLabel2Span =
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.green_1,
                                    ),
                                )
                            // Both spans cover the last ten characters of the label, so the string
                            // resource must be at least ten characters long or setSpan receives a
                            // negative start.
                            reloadLabel.setSpan(
                                reloadLabel2Span,
                                reloadLabel.length - 10,
                                reloadLabel.length,
                                0,
                            )
                            reloadLabel.setSpan(
                                FragmentLinkSpan(fragment, 10),
                                reloadLabel.length - 10,
                                reloadLabel.length,
                                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // LinkMovementMethod makes the clickable span respond to taps; without
                            // it the tail is only coloured.
                            reloadText.apply {
                                text = reloadLabel
                                movementMethod =
                                    LinkMovementMethod.getInstance()
                            }
                            refreshText.setOnClickListener(InvoiceRefreshClickListener(refreshText, fragment))
                        }
                    } ?: fragment.navigateUp()

                    // This runs on every successful inquiry, so the invoice load always starts
                    // after inquiryDao has been set, and its status checks depend on that.
                    fragment.loadBankBjbInvoice()
                } else if (state is ErrorState) {
                    // Marking needsReload lets the fragment know that the inquiry did not arrive;
                    // the retry repeats the same inquiry load.
                    fragment.needsReload = true
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(state.error) { fragment.loadTaxPayment() }
                } else if (state is EmptyState) {
                    fragment.needsReload = true
                    fragment.hideOverlay()
                    // An empty state is shown as a missing connection, with a retry that reloads
                    // the tax payment.
                    fragment.showNoInternetSheet { fragment.loadTaxPayment() }
                }
            }

            // qris bjb
            else -> {
                if (state is IdleState) {
                    // The overlay appears only before any invoice has been stored, so later idle
                    // states do not hide an invoice already on screen.
                    if (fragment.qrisInvoiceDao == null) fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    fragment.qrisInvoiceDao =
                        state.value as BankBJBInvoiceQrisDomainDao
                    // These defaults stand when no status branch sets them: no text, no renewal,
                    // and a resource id of 0.
                    var errorText: String? = null
                    var isRenew = false
                    var drawableRes = 0

                    // The checks run in a fixed order: the invoice's own paid flag first, then its
                    // normalized status, and only after that the status from the earlier inquiry.
                    fragment.qrisInvoiceDao?.let {
                        if (it.paid) {
                            isRenew = false
                            errorText =
                                fragment.requireContext().getString(R.string.paid_off)
                            drawableRes = R.drawable.ic_check_circle
                        } else if (LoadingIndicator.normalizeStatus(it.statusTagihan) == StatusConstants.STATUS_PAID_OFF) {
                            isRenew = false
                            errorText =
                                fragment.requireContext().getString(R.string.paid_off)
                            drawableRes = R.drawable.ic_check_circle
                        } else if (
                            fragment.inquiryDao
                                ?.statusTagihan
                                .isNullOrEmpty()
                                .not()
                        ) {
                            // The comparisons pass ignoreCase false, so they are case sensitive,
                            // and a null status never matches.
                            if (
                                fragment.inquiryDao
                                    ?.statusTagihan
                                    .equals(StatusConstants.STATUS_UNPAID, false)
                            ) {
                                isRenew = true
                                errorText =
                                    fragment.requireContext().getString(R.string.scan_qris_for_pay)
                            } else if (
                                fragment.inquiryDao
                                    ?.statusTagihan
                                    .equals(StatusConstants.STATUS_PENDING, false)
                            ) {
                                errorText =
                                    fragment.requireContext().getString(R.string.scan_qris_for_pay)
                                // Pending is treated the same as unpaid: the QR stays on screen so
                                // it can still be scanned.
                                isRenew = true
                            } else if (
                                fragment.inquiryDao
                                    ?.statusTagihan
                                    .equals(StatusConstants.STATUS_PAID_OFF, false)
                            ) {
                                isRenew = false
                                errorText =
                                    fragment.requireContext().getString(R.string.paid_off)
                                drawableRes = R.drawable.ic_check_circle
                            } else if (
                                fragment.inquiryDao
                                    ?.statusTagihan
                                    .equals(StatusConstants.STATUS_EXPIRED, false)
                            ) {
                                isRenew = false
                                errorText =
                                    fragment.requireContext().getString(R.string.payment_expired)
                                drawableRes = R.drawable.ic_close_circle
                            } else if (
                                fragment.inquiryDao
                                    ?.statusTagihan
                                    .equals(StatusConstants.STATUS_PAID, false)
                            ) {
                                isRenew = false
                                errorText = fragment.requireContext().getString(R.string.paid)
                                drawableRes = R.drawable.ic_check_circle
                            } else {
                                // For an unrecognized status the fragment navigates up, but
                                // rendering below still runs with no text and no renewal.
                                isRenew = false
                                fragment.navigateUp()
                            }
                        } else {
                            // With no inquiry status, nothing is renewed and errorText stays null,
                            // so the label is cleared and the QR controls stay hidden.
                            isRenew = false
                        }
                    }

                    fragment.qrisInvoiceDao?.let {
                        // When renewal is chosen, drawableRes is still 0 here, and the image is
                        // replaced further down.
                        fragment.binding.barcodeImage.setImageResource(drawableRes)
                        fragment.binding.barcodeText.text = errorText
                        fragment.binding.apply {
                            // All controls are hidden first, so any outcome other than renewal
                            // leaves them hidden, even if an earlier render had shown them.
                            downloadText.visibility = View.GONE
                            reloadText.visibility = View.GONE
                            refreshText.visibility = View.GONE
                        }
                        if (isRenew) {
                            fragment.binding.apply {
                                qrisLayout.visibility = View.VISIBLE
                                downloadText.visibility = View.VISIBLE
                                reloadText.visibility = View.VISIBLE
                                refreshText.visibility = View.VISIBLE

                                merchantNameText.text = it.merchantName
                                // Nullable fields update their text only when present; a null
                                // keeps whatever text the view already had.
                                it.nmid?.let {
                                    nmidText.text =
                                        fragment.getString(
                                            R.string.nmid,
                                            it,
                                        )
                                }
                                it.printedBy?.let {
                                    printedByText.text =
                                        fragment.getString(
                                            R.string.printed_by,
                                            it,
                                        )
                                }
                                it.expiredDate?.let {
                                    expiredDateText.text =
                                        fragment.getString(
                                            R.string.expired,
                                            it,
                                        )
                                }
                            }

                            val dataQris = it.qrData
                            // Without QR data nothing can be drawn, so the user sees a short
                            // message and leaves the screen.
                            if (dataQris.isNullOrEmpty()) {
                                Toast
                                    .makeText(
                                        fragment.requireContext(),
                                        fragment.getString(R.string.error_message_data_not_found),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                fragment.navigateUp()
                            } else {
                                // The app icon is shown first as a placeholder, so the image is
                                // not blank if encoding fails.
                                fragment.binding.barcodeImage.setImageBitmap(
                                    BitmapFactory.decodeResource(
                                        fragment.resources,
                                        R.drawable.ic_app,
                                    ),
                                )
                                try {
                                    // The QR bitmap is built from the raw qrData string and
                                    // replaces the placeholder.
                                    val bitmap = QrCodeEncoder().encode(dataQris)
                                    fragment.binding.barcodeImage.setImageBitmap(
                                        bitmap,
                                    )

                                    // The earlier task is removed before a new one is posted, so
                                    // at most one task from this handler waits on mHandler at a
                                    // time.
                                    fragment.pollTask?.let { prev ->
                                        fragment.mHandler.removeCallbacks(prev)
                                    }

                                    fragment.pollTask =
                                        InvoiceCountdownTask(fragment, 0)
                                    // The delay is in milliseconds: 60 * 1000 gives one minute
                                    // before the task runs.
                                    fragment.mHandler.postDelayed(
                                        fragment.pollTask!!,
                                        60 * 1000L,
                                    )
                                } catch (e: Exception) {
                                    // Any exception from encoding or scheduling ends the screen
                                    // rather than leaving a partial QR view.
                                    fragment.navigateUp()
                                }
                            }
                        }
                    }
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.needsReload = true
                    // The retry repeats only the invoice load, because the inquiry that came
                    // before it had already succeeded.
                    fragment.showErrorWithRetry(state.error) { fragment.loadBankBjbInvoice() }
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.needsReload = true
                    // An empty state shows the generic connection error, with a retry that reloads
                    // the invoice.
                    fragment.showGenericError(
                        fragment.getString(R.string.error_message_connection_error),
                    ) { fragment.loadBankBjbInvoice() }
                }
            }
        }
    }
}
