/*
 * Maps view states from two requests onto the Nagari invoice fragment's screen. With handleInquiry
 * 0 it handles the inquiry result: it stores inquiryDao, fills the bill amounts, wires the reload
 * link and then calls requestNagariInquiry. Any other value handles the QRIS invoice result: it
 * picks a status text and icon, loads the QR image when payable and schedules a one-minute
 * refresh. If the invoice is neither paid nor normalized to paid off, that branch reads inquiryDao
 * with !!, so an inquiry success must have stored it first. Error and empty states set
 * refreshPending and offer a NagariRetryAction that re-issues the matching request.
 */
package app.invoice

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import symevio.report.ui.FragmentLinkSpan
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_banknagari.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment
import talberel.StatusConstants
import ui.LoadingIndicator
import app.download.CurrencyFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

// handleInquiry == 1 handles invoice states, any other value handles inquiry states
class NagariStateHandler(
    private val receiver: NagariInvoiceFragment?,
    private val handleInquiry: Int
) : (FragmentConstants) -> Unit {
    fun handleViewState(viewState: FragmentConstants) {
        // The nullable receiver is cast to a non-null type, so a null receiver throws here before
        // any state is handled.
        val NagariInvoiceFragment: NagariInvoiceFragment =
            receiver as NagariInvoiceFragment
        // The branch is chosen by handleInquiry, not by the state: 0 selects the inquiry branch,
        // and every other value, including 1, selects the QRIS invoice branch.
        when (handleInquiry) {
            0 -> {
                // Idle clears refreshPending, and shows the overlay only while the tax bill number
                // is still empty, which means no inquiry success has filled the screen yet.
                if (viewState is IdleState) {
                    NagariInvoiceFragment.refreshPending = false
                    if (TextUtils.isEmpty(NagariInvoiceFragment.binding.taxBillNumberText.getText())) {
                        NagariInvoiceFragment.showOverlay()
                    }
                } else if (viewState is Success) {
                    // An unchecked cast, so a Success carrying any other type throws here.
                    NagariInvoiceFragment.inquiryDao = viewState.value as InquiryDomainDao
                    NagariInvoiceFragment.hideOverlay()
                    val dao = NagariInvoiceFragment.inquiryDao
                    if (dao != null) {
                        NagariInvoiceFragment.binding.detailBillNumberText.setText(dao.billNumber)
                        val billNumber = dao.billNumber
                        // The bill number row is shown only for a non-null, non-empty number, and
                        // is hidden otherwise.
                        if (billNumber != null && billNumber.length != 0) {
                            NagariInvoiceFragment.binding.billNumberLayout.setVisibility(View.VISIBLE)
                        } else {
                            NagariInvoiceFragment.binding.billNumberLayout.setVisibility(View.GONE)
                        }
                        // Example: if the net bill is 150000 and the penalty is 10000, the tax
                        // amount is 140000; if the gross bill is 152500 and the service charge is
                        // 2500, the total is 150000.
                        val taxAmount = dao.totalTagihanNetto.subtract(dao.denda)
                        val denda = dao.denda
                        val totalServiceCharge = dao.totalServiceCharge
                        val totalAmount = dao.totalTagihan.subtract(totalServiceCharge)
                        NagariInvoiceFragment.binding.taxBillNumberText.setText(dao.nomorTagihan)
                        // Each amount is shown as "Rp" followed by two spaces and the value
                        // formatted by CurrencyFormat.formatRupiah.
                        NagariInvoiceFragment.binding.mainText.setText("Rp  " + CurrencyFormat.formatRupiah(taxAmount.toString()))
                        NagariInvoiceFragment.binding.penaltyFeeText.setText("Rp  " + CurrencyFormat.formatRupiah(denda.toString()))
                        NagariInvoiceFragment.binding.totalPaymentText.setText("Rp  " + CurrencyFormat.formatRupiah(totalAmount.toString()))
                        val builder = SpannableStringBuilder(
                            NagariInvoiceFragment.getString(StringResources.qris_already_paid_but_not_update)
                        )
                        val color = ContextCompat.getColor(NagariInvoiceFragment.requireContext(), ColorResources.green_1)
                        val length = builder.length
                        // the last ten characters become the colored link
                        val start = length - 10
                        builder.setSpan(ForegroundColorSpan(color), start, length, 0)
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                        // edge of the link does not join the span.
                        builder.setSpan(FragmentLinkSpan(NagariInvoiceFragment, 7), start, length, 33)
                        NagariInvoiceFragment.binding.reloadText.setText(builder)
                        // The movement method is needed for the clickable span to receive taps.
                        NagariInvoiceFragment.binding.reloadText.setMovementMethod(LinkMovementMethod.getInstance())
                        val actionButton: View = NagariInvoiceFragment.binding.refreshText
                        actionButton.setOnClickListener(InvoiceStartClickListener(actionButton, NagariInvoiceFragment))
                    } else {
                        NagariInvoiceFragment.navigateUp()
                    }
                    // This runs on every inquiry success, even after navigateUp, so the next
                    // request always follows.
                    NagariInvoiceFragment.requestNagariInquiry()
                } else if (viewState is ErrorState) {
                    // Both failure states mark refreshPending, and their retries (types 0 and 1)
                    // call requestTaxPayment again.
                    NagariInvoiceFragment.refreshPending = true
                    NagariInvoiceFragment.hideOverlay()
                    NagariInvoiceFragment.showErrorWithRetry(
                        viewState.error,
                        NagariRetryAction(
                            NagariInvoiceFragment,
                            0
                        )
                    )
                } else if (viewState is EmptyState) {
                    NagariInvoiceFragment.refreshPending = true
                    NagariInvoiceFragment.hideOverlay()
                    NagariInvoiceFragment.showNoInternetSheet(
                        NagariRetryAction(
                            NagariInvoiceFragment,
                            1
                        )
                    )
                }
            }
            else -> {
                // The overlay appears only before the first QRIS invoice is stored, so later
                // reloads update the screen without it.
                if (viewState is IdleState) {
                    if (NagariInvoiceFragment.invoiceQrisDao == null) {
                        NagariInvoiceFragment.showOverlay()
                    }
                } else if (viewState is Success) {
                    NagariInvoiceFragment.hideOverlay()
                    NagariInvoiceFragment.invoiceQrisDao =
                        viewState.value as InvoiceQrisDomainDao
                    // Here qrData holds the status text. It is shadowed at the payload read below,
                    // and icon 0 clears the image when no status case matches.
                    var qrData: String? = null
                    var isPayable = false
                    var icon = 0
                    // Order of precedence: the paid flag first, then the normalized invoice
                    // status, then the inquiry status.
                    if (NagariInvoiceFragment.invoiceQrisDao!!.paid) {
                        qrData =
                            NagariInvoiceFragment.requireContext().getString(StringResources.paid_off)
                        icon = DrawableResources.ic_check_circle
                    } else {
                        if (LoadingIndicator.normalizeStatus(NagariInvoiceFragment.invoiceQrisDao!!.statusTagihan) == StatusConstants.PAID_OFF) {
                            qrData =
                                NagariInvoiceFragment.requireContext().getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                        } else {
                            // An empty inquiry status leaves qrData null, icon 0 and isPayable
                            // false, so the status text is blank and the image is cleared.
                            if (!TextUtils.isEmpty(NagariInvoiceFragment.inquiryDao!!.statusTagihan)) {
                                // equals with ignoreCase false, so each status must match the
                                // constant exactly, including case.
                                if (NagariInvoiceFragment.inquiryDao!!.statusTagihan.equals(
                                        StatusConstants.UNPAID,
                                        false
                                    )
                                ) {
                                    // UNPAID and PENDING are the only statuses that make the QR
                                    // code payable.
                                    qrData =
                                        NagariInvoiceFragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                    isPayable = true
                                } else if (NagariInvoiceFragment.inquiryDao!!.statusTagihan.equals(
                                        StatusConstants.PENDING,
                                        false
                                    )
                                ) {
                                    qrData =
                                        NagariInvoiceFragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                    isPayable = true
                                } else if (NagariInvoiceFragment.inquiryDao!!.statusTagihan.equals(
                                        StatusConstants.PAID_OFF,
                                        false
                                    )
                                ) {
                                    qrData =
                                        NagariInvoiceFragment.requireContext().getString(StringResources.paid_off)
                                    icon = DrawableResources.ic_check_circle
                                } else if (NagariInvoiceFragment.inquiryDao!!.statusTagihan.equals(
                                        StatusConstants.EXPIRED,
                                        false
                                    )
                                ) {
                                    qrData =
                                        NagariInvoiceFragment.requireContext().getString(StringResources.payment_expired)
                                    icon = DrawableResources.ic_close_circle
                                } else if (NagariInvoiceFragment.inquiryDao!!.statusTagihan.equals(
                                        StatusConstants.PAID,
                                        false
                                    )
                                ) {
                                    qrData =
                                        NagariInvoiceFragment.requireContext().getString(StringResources.paid)
                                    icon = DrawableResources.ic_check_circle
                                } else {
                                    // An unknown status navigates up, but the view updates below
                                    // still run, with a null text and icon 0.
                                    NagariInvoiceFragment.navigateUp()
                                }
                            }
                        }
                    }

                    NagariInvoiceFragment.binding.barcodeImage.setImageResource(icon)
                    NagariInvoiceFragment.binding.barcodeText.setText(qrData)

                    // The download and reload texts are hidden by default, and only the payable or
                    // paid-off paths below show them again.
                    NagariInvoiceFragment.binding.downloadText.setVisibility(View.GONE)
                    NagariInvoiceFragment.binding.reloadText.setVisibility(View.GONE)
                    if (isPayable) {
                        NagariInvoiceFragment.binding.qrisLayout.setVisibility(View.VISIBLE)
                        NagariInvoiceFragment.binding.reloadText.setVisibility(View.VISIBLE)
                        NagariInvoiceFragment.binding
                            .merchantNameText.setText(NagariInvoiceFragment.invoiceQrisDao!!.merchantName)

                        // The NMID, printed-by and expiry texts are set only when their values are
                        // non-null; otherwise the earlier text stays.
                        val nmid = NagariInvoiceFragment.invoiceQrisDao!!.nmid
                        if (nmid != null) {
                            NagariInvoiceFragment.binding
                                .nmidText.setText(NagariInvoiceFragment.getString(StringResources.nmid, nmid))
                        }
                        val printedBy = NagariInvoiceFragment.invoiceQrisDao!!.printedBy
                        if (printedBy != null) {
                            NagariInvoiceFragment.binding
                                .printedByText.setText(
                                    NagariInvoiceFragment.getString(
                                        StringResources.printed_by,
                                        printedBy
                                    )
                                )
                        }

                        val expiredDate = NagariInvoiceFragment.invoiceQrisDao!!.expiredDate
                        if (expiredDate != null) {
                            NagariInvoiceFragment.binding
                                .expiredDateText.setText(
                                    NagariInvoiceFragment.getString(
                                        StringResources.expired,
                                        expiredDate
                                    )
                                )
                        }

                        val qrData = NagariInvoiceFragment.invoiceQrisDao!!.qrData
                        // An empty payload shows a toast and navigates up, and no refresh is
                        // scheduled.
                        if (TextUtils.isEmpty(qrData)) {
                            Toast.makeText(
                                NagariInvoiceFragment.requireContext(),
                                NagariInvoiceFragment.getString(StringResources.error_message_data_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                            NagariInvoiceFragment.navigateUp()
                        } else {
                            val application = ValdevelApp.application!!
                            val image: AppCompatImageView =
                                NagariInvoiceFragment.binding.barcodeImage
                            val placeholder = DrawableResources.ic_app
                            // The status icon set above is cleared before the QR image loads.
                            image.setImageResource(0)

                            if (!TextUtils.isEmpty(qrData)) {
                                // Flag 0 is Base64.DEFAULT. A malformed payload makes decode throw
                                // IllegalArgumentException.
                                val bytes = Base64.decode(qrData, 0)
                                var options = RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                                // The placeholder and error drawables are applied only for a
                                // positive resource id.
                                if (placeholder > 0) {
                                    options = options.placeholder(placeholder)
                                }
                                val requestOptions =
                                    if (placeholder > 0) options.error(placeholder) else options
                                // Loading with the application context ties the request to the
                                // application lifecycle, not to the fragment's.
                                Glide.with(application)
                                    .`as`(Drawable::class.java)
                                    .load(bytes)
                                    .apply(requestOptions)
                                    .transition(DrawableTransitionOptions())
                                    .into(image)
                            }

                            // Any earlier pending task is removed, so at most one refresh is
                            // queued from this path.
                            NagariInvoiceFragment.pollRunnable?.let {
                                NagariInvoiceFragment.mainHandler.removeCallbacks(it)
                            }

                            // The task is stored so the next success can cancel it before posting
                            // a new one.
                            NagariInvoiceFragment.pollRunnable = InvoiceResetTask(NagariInvoiceFragment, 1)

                            // 60000 ms is a one-minute delay.
                            NagariInvoiceFragment.mainHandler.postDelayed(
                                NagariInvoiceFragment.pollRunnable!!,
                                60000
                            )
                        }
                    } else {
                        // When not payable, the download text appears only for the paid_off text.
                        // PAID, expired and unmatched statuses leave it hidden, and a null qrData
                        // compares unequal.
                        if (qrData.equals(
                                NagariInvoiceFragment.requireContext().getString(StringResources.paid_off),
                                false
                            )
                        ) {
                            NagariInvoiceFragment.binding.downloadText.setVisibility(View.VISIBLE)
                            NagariInvoiceFragment.binding
                                .downloadText.setText(NagariInvoiceFragment.getString(StringResources.download))
                        }
                    }
                } else if (viewState is ErrorState) {
                    // Retry type 2 calls requestNagariInquiry.
                    NagariInvoiceFragment.hideOverlay()
                    NagariInvoiceFragment.refreshPending = true
                    NagariInvoiceFragment.showErrorWithRetry(
                        viewState.error,
                        NagariRetryAction(
                            NagariInvoiceFragment,
                            2
                        )
                    )
                } else if (viewState is EmptyState) {
                    // No connection gives a generic error whose retry, type 3, falls to the else
                    // case and also calls requestNagariInquiry.
                    NagariInvoiceFragment.hideOverlay()
                    NagariInvoiceFragment.refreshPending = true
                    NagariInvoiceFragment.showGenericError(
                        NagariInvoiceFragment.getString(StringResources.error_message_connection_error),
                        NagariRetryAction(
                            NagariInvoiceFragment,
                            3
                        )
                    )
                }
            }
        }
    }

    /**
     * Delegates here so the handler can be passed wherever a (FragmentConstants) -> Unit observer
     * is expected.
     */
    override fun invoke(p1: FragmentConstants) {
        handleViewState(p1)
    }
}
