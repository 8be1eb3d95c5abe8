/*
 * Renders view states for BankRiauKepriInvoiceFragment, using the inquiry flow when mode is 0 and
 * the invoice flow for any other mode. On inquiry Success it stores the InquiryDomainDao on the
 * fragment, fills the amounts and the reload link, then calls fragment.requestInvoice. On invoice
 * Success it picks a status text and icon from the invoice's paid flag and status and, when those
 * say neither paid nor expired, from the stored inquiry's status. When the bill still awaits
 * payment it shows merchant details and a QR bitmap and schedules a DelayedAction on
 * fragment.mainHandler after 60 seconds. Error and empty states set needsReload and offer a retry
 * through FragmentAction.
 */
package app.riau.payment

import android.graphics.BitmapFactory
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import symevio.report.ui.FragmentLinkSpan
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment
import ui.LoadingIndicator
import app.download.CurrencyFormat
import androidx.core.content.ContextCompat
import kotlin.text.equals
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import qrcode.QrCodeEncoder
import talberel.StatusConstants

/**
 * Implements (ViewState) -> Unit so it can be passed wherever a state callback is expected; mode
 * is fixed at construction, so every state goes to the same flow.
 */
internal class InvoiceStateHandler(
    private val fragment: BankRiauKepriInvoiceFragment,
    private val mode: Int
) : (ViewState) -> Unit {

    override fun invoke(state: ViewState) {
        handleViewState(state)
    }

    /**
     * Mode 0 routes to handleInquiry; every other value, including negative ones, routes to
     * handleInvoice.
     */
    fun handleViewState(fc: ViewState) {
        when (mode) {
            0 -> handleInquiry(fc)
            else -> handleInvoice(fc)
        }
    }

    /**
     * In the Idle state the overlay is shown only while no bill number is displayed yet, so an
     * already filled screen is not covered again.
     */
    private fun handleInquiry(state: ViewState) {
        when (state) {
            is IdleState -> {
                fragment.needsReload = false
                if (TextUtils.isEmpty(fragment.binding.taxBillNumberText.text)) {
                    fragment.showOverlay()
                }
            }

            is Success -> {
                // The cast accepts null; a null inquiry makes the fragment navigate up, but
                // requestInvoice at the end of this branch still runs.
                fragment.inquiryDao = state.value as InquiryDomainDao?
                fragment.hideOverlay()
                if (fragment.inquiryDao != null) {
                    fragment.binding.detailBillNumberText.text = fragment.inquiryDao!!.billNumber
                    // An empty or null billNumber hides its row instead of showing a blank value.
                    if (fragment.inquiryDao!!.billNumber.isNullOrEmpty()) {
                        fragment.binding.billNumberLayout.visibility = View.GONE
                    } else {
                        fragment.binding.billNumberLayout.visibility = View.VISIBLE
                    }

                    // Base tax is net total minus penalty, and total payment is gross total minus
                    // service charge; e.g. netto 150000 with denda 10000 shows 140000 and 10000,
                    // and totalTagihan 155000 with service charge 5000 shows 150000.
                    val baseTax = fragment.inquiryDao!!.totalTagihanNetto - fragment.inquiryDao!!.denda
                    val totalTax = fragment.inquiryDao!!.denda
                    val serviceFee = fragment.inquiryDao!!.totalServiceCharge
                    val totalPayment = fragment.inquiryDao!!.totalTagihan - serviceFee
                    fragment.binding.taxBillNumberText.text = fragment.inquiryDao!!.nomorTagihan
                    // Each amount goes through toString and CurrencyFormat.formatRupiah and is
                    // prefixed with "Rp" and two spaces.
                    fragment.binding.mainText.text = "Rp  " + CurrencyFormat.formatRupiah(baseTax.toString())
                    fragment.binding.penaltyFeeText.text = "Rp  " + CurrencyFormat.formatRupiah(totalTax.toString())
                    fragment.binding.totalPaymentText.text = "Rp  " + CurrencyFormat.formatRupiah(totalPayment.toString())

                    // Diawali dengan spannable string dari Text
                    val spannableString = SpannableStringBuilder(fragment.getString(StringResources.qris_already_paid_but_not_update))
                    // Kemudian 10 karakter terakhir dibuat berwarna hijau
                    val textSpan = ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), ColorResources.green_1))
                    // Both spans cover the last 10 characters of the resource string, so the green
                    // text is also the clickable part; the string must be at least 10 characters
                    // long, or setSpan rejects the negative start.
                    spannableString.setSpan(
                        textSpan,
                        spannableString.length - 10,
                        spannableString.length,
                        0
                    )
                    spannableString.setSpan(
                        FragmentLinkSpan(fragment, 8),
                        (spannableString.length - 10),
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    fragment.binding.reloadText.text = spannableString
                    // Without LinkMovementMethod the TextView would not pass clicks to the link
                    // span.
                    fragment.binding.reloadText.movementMethod = LinkMovementMethod.getInstance()
                    val refreshView = fragment.binding.refreshText
                    // A new listener is built on every inquiry Success and replaces any earlier
                    // one on refreshText.
                    refreshView.setOnClickListener(DebouncedClickListener(refreshView, fragment))
                } else {
                    fragment.navigateUp()
                }

                // Runs after both outcomes of the null check, so the invoice is requested even
                // after navigateUp.
                fragment.requestInvoice()
            }

            is ErrorState -> {
                // The retry uses mode 0, which in FragmentAction reloads the tax payment.
                fragment.needsReload = true
                fragment.hideOverlay()
                fragment.showErrorWithRetry(state.error, FragmentAction(fragment, 0))
            }

            is EmptyState -> {
                // Mode 1 acts like mode 0 in FragmentAction, so the no-internet sheet retries the
                // tax payment load.
                fragment.needsReload = true
                fragment.hideOverlay()
                fragment.showNoInternetSheet(FragmentAction(fragment, 1))
            }
        }
    }

    /**
     * Invoice flow; in the Idle state the overlay is shown only until an invoice has been stored
     * on the fragment.
     */
    private fun handleInvoice(state: ViewState) {
        when (state) {
            is IdleState -> {
                if (fragment.invoiceQrisDao == null) {
                    fragment.showOverlay()
                }
            }

            is Success -> {
                fragment.hideOverlay()
                // This is a cast to a non-null type, so a Success carrying null throws here.
                fragment.invoiceQrisDao = state.value as BankRiaukepriInvoiceQrisDomainDao

                // Defaults are no status text, icon resource 0 and details hidden; a branch that
                // sets nothing leaves these in place.
                var pendingStatus: String?
                var statusMsg: String? = null
                var pendingBarcode = 0
                var isDetailAvailable = false

                // Resolution order: the paid flag wins, then the invoice status normalised by
                // LoadingIndicator, and only then the raw status of the stored inquiry.
                if (fragment.invoiceQrisDao!!.paid) {
                    // Tagihan sudah lunas
                    statusMsg = fragment.requireContext().getString(StringResources.paid_off)
                    pendingBarcode = DrawableResources.ic_check_circle
                    isDetailAvailable = false
                } else {
                    val invoiceStatus = LoadingIndicator.normalizeStatus(fragment.invoiceQrisDao!!.statusTagihan)
                    if (invoiceStatus == StatusConstants.paidStatus) {
                        // Tagihan sudah lunas
                        statusMsg = fragment.requireContext().getString(StringResources.paid_off)
                        pendingBarcode = DrawableResources.ic_check_circle
                        isDetailAvailable = false
                    } else {
                        // Reads the inquiry's status, not the invoice's, so inquiryDao must be
                        // non-null here; an empty status keeps the defaults.
                        pendingStatus = fragment.inquiryDao!!.statusTagihan
                        if (!TextUtils.isEmpty(pendingStatus)) {
                            // Comparisons are case-sensitive. Only unpaid and pending turn the QR
                            // details on; paid hides them, expired and settled set an icon but
                            // leave them hidden, and any other status leaves the screen.
                            if (pendingStatus!!.equals(StatusConstants.unpaidStatus, false)) {
                                // Tagihan belum lunas
                                statusMsg = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                isDetailAvailable = true
                            } else if (pendingStatus.equals(StatusConstants.pendingStatus, false)) {
                                // Tagihan sudah dibuatkan invoice QRIS, tunggu pembayaran
                                statusMsg = fragment.requireContext().getString(StringResources.scan_qris_for_pay)
                                isDetailAvailable = true
                            } else if (pendingStatus.equals(StatusConstants.paidStatus, false)) {
                                // Tagihan sudah lunas
                                statusMsg = fragment.requireContext().getString(StringResources.paid_off)
                                pendingBarcode = DrawableResources.ic_check_circle
                                isDetailAvailable = false
                            } else if (pendingStatus.equals(StatusConstants.expiredStatus, false)) {
                                // Pembayaran sudah expired
                                statusMsg = fragment.requireContext().getString(StringResources.payment_expired)
                                pendingBarcode = DrawableResources.ic_close_circle
                            } else if (pendingStatus.equals(StatusConstants.settledStatus, false)) {
                                //Tagihan sudah lunas
                                statusMsg = fragment.requireContext().getString(StringResources.paid)
                                pendingBarcode = DrawableResources.ic_check_circle
                            } else {
                                fragment.navigateUp()
                            }
                        }
                    }
                }

                // Icon and text are applied first; when details are shown the image is replaced
                // further down by the app icon and then the QR bitmap.
                fragment.binding.barcodeImage.setImageResource(pendingBarcode)
                fragment.binding.barcodeText.text = statusMsg
                // All three actions are hidden before the check, so a later Success without
                // details clears actions shown by an earlier one.
                fragment.binding.downloadText.visibility = View.GONE
                fragment.binding.reloadText.visibility = View.GONE
                fragment.binding.refreshText.visibility = View.GONE
                if (isDetailAvailable) {
                    fragment.binding.downloadText.visibility = View.VISIBLE
                    fragment.binding.reloadText.visibility = View.VISIBLE
                    fragment.binding.refreshText.visibility = View.VISIBLE

                    fragment.binding.merchantNameText.text = fragment.invoiceQrisDao!!.merchantName
                    // nmId and nns are optional; when either is null, that view keeps its previous
                    // text.
                    if (fragment.invoiceQrisDao!!.nmId != null) {
                        fragment.binding.nmidText.text = fragment.getString(StringResources.nmid, fragment.invoiceQrisDao!!.nmId)
                    }
                    if (fragment.invoiceQrisDao!!.nns != null) {
                        fragment.binding.printedByText.text = fragment.getString(StringResources.printed_by, fragment.invoiceQrisDao!!.nns)
                    }

                    // Expiry is parsed as an ISO-8601 timestamp with offset and reformatted with
                    // Indonesian month names in the device time zone; if parsing fails, the raw
                    // string is shown unchanged.
                    var expiredDateLocale = fragment.invoiceQrisDao!!.expiredAt
                    if (expiredDateLocale != null) {

                        val localeId = Locale("id", "ID")
                        try {
                            // Pattern letter X is only available from API 24 (N); older versions
                            // fall back to ZZZZZ for the offset.
                            val sdf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", localeId)
                            } else {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", localeId)
                            }
                            val outputFmt = SimpleDateFormat("dd MMMM yyyy HH:mm:ss z", localeId)

                            val date = sdf.parse(expiredDateLocale)
                            // Only the output formatter gets the default zone; the parser takes
                            // the zone from the offset in the string.
                            outputFmt.timeZone = TimeZone.getDefault()
                            expiredDateLocale = outputFmt.format(date)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fragment.binding.expiredDateText.text = fragment.getString(StringResources.expired, expiredDateLocale)
                    }

                    // Dapatkan QR Data untuk dibuat menjadi QR Image
                    val qrData = fragment.invoiceQrisDao!!.qrData
                    // An empty QR payload cannot be rendered, so the user sees a toast and the
                    // fragment navigates up.
                    if (TextUtils.isEmpty(qrData)) {
                        // Jika QR Data Kosong tampilkan pesan
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(StringResources.error_message_data_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Kembali ke halaman sebelumnya
                        fragment.navigateUp()
                    } else {
                        // The app icon is set first; if encoding throws, it stays in place while
                        // the catch navigates up.
                        fragment.binding.barcodeImage.setImageBitmap(BitmapFactory.decodeResource(fragment.resources, DrawableResources.ic_app))
                        try {

                            val bitmap = QrCodeEncoder().encode(qrData!!)
                            fragment.binding.barcodeImage.setImageBitmap(bitmap)

                            // Clear jika masih ada task
                            fragment.primaryTask?.let {
                                fragment.mainHandler.removeCallbacks(it)
                            }
                            // Buat task baru dan jalankan dalam 60 detik
                            fragment.primaryTask = DelayedAction(fragment, 0)

                            // 60 * 1000 = 60000 ms. Because the earlier task is removed first,
                            // each new Success replaces the pending task and restarts the
                            // countdown instead of adding a second one.
                            fragment.mainHandler.postDelayed(fragment.primaryTask!!, (60 * 1000).toLong())
                        } catch (e: Exception) {
                            fragment.navigateUp()
                        }
                    }
                }
            }

            is ErrorState -> {
                fragment.hideOverlay()
                fragment.needsReload = true
                // Mode 2 is neither 0 nor 1, so FragmentAction retries by requesting the invoice
                // again.
                fragment.showErrorWithRetry(state.error, FragmentAction(fragment, 2))
            }

            is EmptyState -> {
                fragment.hideOverlay()
                fragment.needsReload = true
                // Mode 3 also requests the invoice again; unlike the inquiry flow, an empty state
                // here shows a generic connection error rather than the no-internet sheet.
                fragment.showGenericError(fragment.getString(StringResources.error_message_connection_error), FragmentAction(fragment, 3))
            }
        }
    }

}
