/*
 * Renders the Bank Lampung QRIS payment screen from the fragment's state stream, with kind
 * choosing the stage: kind 0 handles the tax inquiry result and any other kind handles the QRIS
 * invoice result. A successful inquiry fills the bill details, stores the result on the fragment
 * and then calls requestBankLampungInquiry. The invoice stage expects a
 * BankLampungInvoiceQrisDomainDao and reads fragment.inquiryDao, so it depends on the inquiry
 * stage having succeeded first. On either stage, error and empty states hide the overlay, set
 * refreshPending and offer a retry wrapped in BankLampungFragmentAction. A displayed QR code
 * schedules an InvoiceCountdownTask on the fragment's mainHandler, replacing any earlier
 * pollRunnable.
 */
package qris

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import qrcode.QrCodeEncoder
import app.download.CurrencyFormat
import com.valdevel.domain_banklampung.data.BankLampungAdditionalInfoDomainDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.format.IdNumberFormatter
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment
import androidx.core.content.ContextCompat
import kotlin.text.equals
import symevio.report.ui.FragmentLinkSpan
import ui.LoadingIndicator
import talberel.StatusConstants
import talberel.TaxUrls

/**
 * Invoked as a callback with each new state; kind is fixed at construction and selects the stage
 * for every state this instance receives.
 */
class BankLampungStateHandler(
    private val fragment: BankLampungInvoiceFragment,
    private val kind: Int,
) : (FragmentConstants) -> Unit {

    override fun invoke(state: FragmentConstants) {
        handleState(state)
    }

    fun handleState(state: FragmentConstants) {
        // s holds the status caption for the invoice stage and stays null when no case assigns it,
        // which leaves the caption text empty.
        var s: String? = null
        // found is set to Unit only once the inquiry details are rendered; a null value afterwards
        // sends the user back.
        var found: Any? = null
        when (kind) {
            0 -> {
                when (state) {
                    is IdleState -> {
                        // Idle clears the pending refresh and shows the overlay only while no bill
                        // number has been displayed yet, so a screen that is already filled keeps
                        // its content.
                        fragment.refreshPending = false
                        if (TextUtils.isEmpty(fragment.binding.taxBillNumberText.text)) {
                            fragment.showOverlay()
                        }
                    }

                    is Success -> {
                        // The cast throws if the Success value is not an InquiryDomainDao; the
                        // value is kept on the fragment because the invoice stage reads its status
                        // later.
                        fragment.inquiryDao = state.value as InquiryDomainDao
                        fragment.hideOverlay()
                        val dao = fragment.inquiryDao
                        if (dao != null) {
                            val binding = fragment.binding
                            // Default layout: the taxpayer section is shown and the object-type,
                            // land-area and building rows are hidden; the typeOp branches below
                            // re-show what they need.
                            val welreTixLayout = binding.wpLayout
                            welreTixLayout.visibility = View.VISIBLE
                            val npwpdLayout = binding.opTypeLayout
                            npwpdLayout.visibility = View.GONE
                            binding.surfaceLayout.visibility = View.GONE
                            binding.buildingLayout.visibility = View.GONE
                            binding.nameText.text = dao.namaOp
                            binding.addressText.text = dao.alamatOp
                            // The period shows month and year joined by a slash when both are
                            // present, so month M and year Y give M/Y. It shows only the year when
                            // the month is empty, and with no year the previous text stays.
                            if (!TextUtils.isEmpty(dao.bulanPajak) && !TextUtils.isEmpty(dao.tahunPajak)) {
                                val periodText = binding.periodText
                                val period =
                                    dao.bulanPajak + "/" + dao.tahunPajak
                                periodText.text = period
                            } else if (!TextUtils.isEmpty(dao.tahunPajak)) {
                                binding.periodText.text = dao.tahunPajak
                            }
                            // For CODE_TEN the object number is passed through IdNumberFormatter,
                            // and the land and building areas are shown in square metres.
                            if (dao.typeOp == TaxUrls.CODE_TEN) {
                                val objectNumberLabel = binding.opIdText
                                objectNumberLabel.text =
                                    fragment.getString(StringResources.nop)
                                val periodLabel = binding.periodLabelText
                                periodLabel.text =
                                    fragment.getString(StringResources.year)
                                val objectNumberText = binding.opId2Text
                                val noOp = dao.noOp
                                objectNumberText.text = IdNumberFormatter.format(noOp)
                                binding.surfaceLayout.visibility = View.VISIBLE
                                val landAreaText = binding.surfaceText
                                // The area is formatted with the same formatter used for money
                                // amounts and then suffixed with m².
                                val landArea = CurrencyFormat.formatRupiah(dao.luasTanah.toString()) + " m²"
                                landAreaText.text = landArea
                                binding.buildingLayout.visibility = View.VISIBLE
                                val buildingAreaText = binding.detailBuildingText
                                val buildingArea =
                                    CurrencyFormat.formatRupiah(dao.luasBangunan.toString()) + " m²"
                                buildingAreaText.text = buildingArea
                            } else if (dao.typeOp == TaxUrls.CODE_TWELVE) {
                                val objectNumberText = binding.opId2Text
                                val noOp = dao.noOp
                                objectNumberText.text = noOp
                                binding.opIdText.text =
                                    fragment.getString(StringResources.nopd)
                                binding.opType2Text.text = dao.npwpd
                                binding.opTypeText.text =
                                    fragment.getString(StringResources.npwpd)
                                binding.opTypeLayout.visibility = View.VISIBLE
                            } else {
                                val objectNumberText = binding.opId2Text
                                val nomorTagihan = dao.nomorTagihan
                                objectNumberText.text = nomorTagihan
                                binding.opIdText.text =
                                    fragment.getString(StringResources.bphtb_number)
                                val periodLabel = binding.periodLabelText
                                periodLabel.text =
                                    fragment.getString(StringResources.year)
                                binding.nameText.text = dao.namaOp
                                binding.addressText.text = dao.alamatOp
                                if (!TextUtils.isEmpty(dao.bulanPajak) && !TextUtils.isEmpty(dao.tahunPajak)) {
                                    val periodText =
                                        binding.periodText
                                    val period =
                                        dao.bulanPajak + "/" + dao.tahunPajak
                                    periodText.text = period
                                } else if (!TextUtils.isEmpty(dao.tahunPajak)) {
                                    binding.periodText.text = dao.tahunPajak
                                }
                            }
                            val billNumberText = fragment.binding.detailBillNumberText
                            val billNumber = dao.billNumber
                            billNumberText.text = billNumber
                            val billNumber2 = dao.billNumber
                            // The bill number row is hidden when the value is null or empty,
                            // though its text is still assigned above.
                            if (billNumber2 == null || billNumber2.length == 0) {
                                fragment.binding.billNumberLayout.visibility = View.GONE
                            } else {
                                fragment.binding.billNumberLayout.visibility = View.VISIBLE
                            }
                            // The main amount is the net bill minus the penalty, and the total is
                            // the gross bill minus the service charge. For example, a net bill of
                            // 110000 with a penalty of 10000 gives a main amount of 100000. A
                            // gross bill of 112500 with a service charge of 2500 gives a total of
                            // 110000, before Rupiah formatting.
                            val decimal = dao.totalTagihanNetto.subtract(dao.denda)
                            val denda = dao.denda
                            val totalServiceCharge = dao.totalServiceCharge
                            val decimal1 = dao.totalTagihan.subtract(totalServiceCharge)
                            // taxBillNumberText is filled here, and it is what the Idle branch
                            // tests to decide whether the overlay is still needed.
                            fragment.binding.taxBillNumberText.text = dao.nomorTagihan
                            fragment.binding.mainText.text =
                                "Rp  " + CurrencyFormat.formatRupiah(decimal.toString())
                            fragment.binding.penaltyFeeText.text =
                                "Rp  " + CurrencyFormat.formatRupiah(denda.toString())
                            fragment.binding.totalPaymentText.text =
                                "Rp  " + CurrencyFormat.formatRupiah(decimal1.toString())
                            val spannableStringBuilder =
                                SpannableStringBuilder(
                                    fragment.getString(StringResources.qris_already_paid_but_not_update)
                                )
                            val color =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    ColorResources.green_1
                                )
                            // The last ten characters of the notice are coloured and clickable.
                            val length = spannableStringBuilder.length
                            // setSpan needs length - 10 to be non-negative, so the notice string
                            // must be at least ten characters long; a shorter one throws
                            // IndexOutOfBoundsException.
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(color),
                                length - 10,
                                length,
                                0
                            )
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                            // either edge is not absorbed into the link span.
                            spannableStringBuilder.setSpan(
                                FragmentLinkSpan(
                                    fragment,
                                    6
                                ), length - 10, length, 33
                            )
                            fragment.binding.reloadText.text = spannableStringBuilder
                            // LinkMovementMethod is what lets a TextView pass taps on to clickable
                            // spans; without it, clickable spans in this text would not react.
                            fragment.binding.reloadText.movementMethod =
                                LinkMovementMethod.getInstance()
                            val qrisActionView = fragment.binding.refreshText
                            // The refresh view gets its click handler here, in the inquiry stage;
                            // the invoice stage only toggles its visibility.
                            qrisActionView.setOnClickListener(InvoiceStartClickListener(qrisActionView, fragment))
                            found = Unit
                        }
                        // found stays null only when fragment.inquiryDao reads back as null, in
                        // which case the screen is left.
                        if (found == null) {
                            fragment.navigateUp()
                        }
                        // Called after every inquiry Success, even when navigateUp was just
                        // triggered.
                        fragment.requestBankLampungInquiry()
                    }

                    is ErrorState -> {
                        // refreshPending is set true on failure and cleared again by the next Idle
                        // state; the retry with kind 0 runs requestTaxPayment again.
                        fragment.refreshPending = true
                        fragment.hideOverlay()
                        val errorState = state
                        val retryAction =
                            BankLampungFragmentAction(fragment, 0)
                        fragment.showErrorWithRetry(errorState.error, retryAction)
                    }

                    is EmptyState -> {
                        fragment.refreshPending = true
                        fragment.hideOverlay()
                        // The no-connection sheet retries through kind 1, which also runs
                        // requestTaxPayment.
                        fragment.showNoInternetSheet(
                            BankLampungFragmentAction(
                                fragment,
                                1
                            )
                        )
                    }
                }
            }
            else -> {
                when (state) {
                    is IdleState -> {
                        // Idle shows the overlay only while no invoice has been stored yet.
                        if (fragment.invoiceQrisDao == null) {
                            fragment.showOverlay()
                        }
                    }

                    is Success -> {
                        fragment.hideOverlay()
                        val invoice = state.value as BankLampungInvoiceQrisDomainDao
                        // The cast throws if the value is not a BankLampungInvoiceQrisDomainDao;
                        // the invoice is stored so that later Idle states skip the overlay.
                        fragment.invoiceQrisDao = invoice
                        val showQris: Boolean
                        val icon: Int
                        // Status is resolved in this order: the invoice's paid flag, then the
                        // invoice status normalised by LoadingIndicator.normalizeStatus, then the
                        // inquiry's raw status. The first match decides the caption, the icon and
                        // whether the QR is shown.
                        if (invoice.paid) {
                            s = fragment.requireContext()
                                .getString(StringResources.paid_off)
                            icon = DrawableResources.ic_check_circle
                            showQris = false
                        } else if (LoadingIndicator.normalizeStatus(invoice.statusTagihan) == StatusConstants.PAID_OFF) {
                            s = fragment.requireContext().getString(StringResources.paid_off)
                            showQris = false
                            icon = DrawableResources.ic_check_circle
                        } else if (!TextUtils.isEmpty(fragment.inquiryDao!!.statusTagihan)) {
                            if (
                                    fragment.inquiryDao!!.statusTagihan.equals(
                                    StatusConstants.UNPAID,
                                    false
                                )
                            ) {
                                // UNPAID and PENDING both prompt a QRIS scan with no icon, and
                                // they are the only statuses that show the QR.
                                s = fragment.requireContext()
                                    .getString(StringResources.scan_qris_for_pay)
                                icon = 0
                                showQris = true
                            } else if (
                                    fragment.inquiryDao!!.statusTagihan.equals(
                                    StatusConstants.PENDING,
                                    false
                                )
                            ) {
                                s = fragment.requireContext()
                                    .getString(StringResources.scan_qris_for_pay)
                                icon = 0
                                showQris = true
                            } else if (
                                    fragment.inquiryDao!!.statusTagihan.equals(
                                    StatusConstants.PAID_OFF,
                                    false
                                )
                            ) {
                                s = fragment.requireContext()
                                    .getString(StringResources.paid_off)
                                showQris = false
                                icon = DrawableResources.ic_check_circle
                            } else if (
                                    fragment.inquiryDao!!.statusTagihan.equals(
                                    StatusConstants.EXPIRED,
                                    false
                                )
                            ) {
                                // EXPIRED uses the close icon, while PAID_OFF and PAID use the
                                // check icon.
                                s = fragment.requireContext()
                                    .getString(StringResources.payment_expired)
                                showQris = false
                                icon = DrawableResources.ic_close_circle
                            } else if (
                                    fragment.inquiryDao!!.statusTagihan.equals(
                                    StatusConstants.PAID,
                                    false
                                )
                            ) {
                                s = fragment.requireContext()
                                    .getString(StringResources.paid)
                                showQris = false
                                icon = DrawableResources.ic_check_circle
                            } else {
                                // An unrecognised inquiry status leaves the screen, but the rest
                                // of this branch still runs with no icon and a null caption.
                                fragment.navigateUp()
                                showQris = false
                                icon = 0
                            }
                        } else {
                            // An empty inquiry status shows neither QR nor icon and leaves the
                            // caption empty.
                            showQris = false
                            icon = 0
                        }
                        // Resource id 0 clears the image, so states that are not showing a QR and
                        // have no icon show no image.
                        fragment.binding.barcodeImage.setImageResource(icon)
                        fragment.binding.barcodeText.text = s
                        // All three QR views are hidden first and shown again only when showQris
                        // is true, so a repeated Success never leaves stale QR views visible.
                        fragment.binding.qrisLayout.visibility = View.GONE
                        fragment.binding.reloadText.visibility = View.GONE
                        fragment.binding.refreshText.visibility = View.GONE
                        if (showQris) {
                            fragment.binding.qrisLayout.visibility = View.VISIBLE
                            fragment.binding.reloadText.visibility = View.VISIBLE
                            val qrisActionView = fragment.binding.refreshText
                            qrisActionView.visibility = View.VISIBLE
                            // Merchant name and NMID are set from top-level fields first, then
                            // overwritten below by merchantName and
                            // additionalInfo.nationalMerchantID when those are non-null.
                            fragment.binding.merchantNameText.text = invoice.business_name
                            val nationalMerchantId = invoice.national_merchant_id
                            if (nationalMerchantId != null) {
                                fragment.binding.nmidText.text = fragment.getString(
                                    StringResources.nmid,
                                    nationalMerchantId
                                )
                            }
                            // The printed-by and expiry lines keep their previous text when their
                            // field is null.
                            val printedBy = invoice.printedBy
                            if (printedBy != null) {
                                fragment.binding.printedByText.text = fragment.getString(
                                    StringResources.printed_by,
                                    printedBy
                                )
                            }
                            val qrDate = invoice.expired_date_time
                            if (qrDate != null) {
                                fragment.binding.expiredDateText.text = fragment.getString(
                                    StringResources.expired,
                                    qrDate
                                )
                            }
                            val merchantName = invoice.merchantName
                            if (merchantName != null) {
                                fragment.binding.merchantNameText.text = merchantName
                            }
                            val additionalInfo: BankLampungAdditionalInfoDomainDao? =
                                invoice.additionalInfo
                            if (additionalInfo != null) {
                                val nationalMerchantID =
                                    additionalInfo.nationalMerchantID
                                if (nationalMerchantID != null) {
                                    fragment.binding.nmidText.text = fragment.getString(
                                        StringResources.nmid,
                                        nationalMerchantID
                                    )
                                }
                            }
                            val qrData = invoice.qrData
                            // Missing QR data shows a short toast (duration 0 is
                            // Toast.LENGTH_SHORT) and leaves the screen.
                            if (TextUtils.isEmpty(qrData)) {
                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(StringResources.error_message_data_not_found),
                                    0
                                ).show()
                                fragment.navigateUp()
                            } else {
                                // The app icon is set as a placeholder first, and it stays in
                                // place if encoding throws before the QR bitmap is set.
                                fragment.binding.barcodeImage.setImageBitmap(
                                    BitmapFactory.decodeResource(
                                        fragment.resources,
                                        DrawableResources.ic_app
                                    )
                                )
                                try {
                                    val bitmap =
                                        QrCodeEncoder().encode(qrData)
                                    fragment.binding.barcodeImage.setImageBitmap(bitmap)
                                    // Any stored countdown task is removed before the new one is
                                    // stored, so the previously stored pollRunnable does not run
                                    // alongside the new one.
                                    if (fragment.pollRunnable != null) {
                                        fragment.mainHandler.removeCallbacks(fragment.pollRunnable!!)
                                    }
                                    val task =
                                        InvoiceCountdownTask(
                                            fragment,
                                            0
                                        )
                                    fragment.pollRunnable = task
                                    // The InvoiceCountdownTask runs 60000 ms, one minute, after
                                    // the QR is shown.
                                    fragment.mainHandler.postDelayed(task, 60000L)
                                } catch (e: Exception) {
                                    fragment.navigateUp()
                                }
                            }
                        }
                    }

                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.refreshPending = true
                        val errorState = state
                        // Kind 2 retries through requestBankLampungInquiry only, without repeating
                        // the tax payment request.
                        val retryAction =
                            BankLampungFragmentAction(fragment, 2)
                        fragment.showErrorWithRetry(errorState.error, retryAction)
                    }

                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.refreshPending = true
                        // The connection error retries with kind 3, which
                        // BankLampungFragmentAction's else branch also maps to
                        // requestBankLampungInquiry.
                        fragment.showGenericError(
                            fragment.getString(StringResources.error_message_connection_error),
                            BankLampungFragmentAction(fragment, 3)
                        )
                    }
                }
            }
        }
    }
}
