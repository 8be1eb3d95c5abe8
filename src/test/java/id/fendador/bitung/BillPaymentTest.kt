package id.fendador.bitung

import android.app.Activity
import android.content.Intent
import app.bindings.tax.FragmentTaxPaymentBinding
import app.config.PreferenceStore
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog

class BillPaymentTest : BackEndTest() {

    private fun area(id: Int, vararg modules: String) {
        PreferenceStore.put("USER_TOKEN", "token")
        PreferenceStore.put("SELECTED_AREA", """{"id":$id,"kabupatenKotaId":$id,"name":"Kota Contoh","applicationModules":[${modules.joinToString(",") { """{"code":"$it"}""" }}]}""")
    }

    /** Opens the bill search for one bill type (its home menu code) in the area Bitung (7172). */
    private fun search(code: String): TaxPaymentFragment {
        open("app://feature_tax_payment/tax_payment/Kota_Bitung/7172/Tagihan/$code/false")
        return screen as TaxPaymentFragment
    }

    /** The texts of the sheet or dialog shown last (the bill sheet, the due-date question). */
    private fun sheet(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    private fun scan(fragment: TaxPaymentFragment, code: String) =
        fragment.onActivityResult(ScannerActivity.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(ScannerActivity.EXTRA_RESULT, code))

    @Test
    fun looksUpEachBillTypeByScanOrTypedNumber() {
        area(7172, "010209", "010205")
        startApp()
        // PBB: a 22-character scan is NOP 18 + year 4; another length is refused.
        var fragment = search("010201")
        val binding: FragmentTaxPaymentBinding = fragment.binding
        scan(fragment, "51710300010010001")
        assertEquals("", binding.etPbbNop.text.toString())
        scan(fragment, "5171030001001000102026")
        assertEquals("517103000100100010" to "2026", binding.etPbbNop.text.toString() to binding.etPbbYear.text.toString())
        binding.btnSearch.performClick()
        settle { "Rp  160.000" in sheet() }
        assertTrue(sheet().containsAll(listOf("I Made Contoh", "Rp  150.000", "Rp  10.000", "Rp  160.000", "Belum dibayar")))
        // SKPD (16), NOPD + period (18 + 6) and BPHTB (19) numbers.
        for ((code, number, shown) in listOf(
            Triple("010203", "1234567890123456", "Rp  250.000"),
            Triple("010202", "P01010000010000001202610", "Hotel Contoh"),
            Triple("010204", "2026000000000000001", "Lunas"))) {
            fragment = search(code)
            scan(fragment, number)
            fragment.binding.btnSearch.performClick()
            settle { shown in sheet() }
            assertTrue(number, shown in sheet())
        }
    }

    /** Looks up the 2026 PBB bill and taps the sheet's pay button. */
    private fun payPbbBill() {
        val fragment = search("010201")
        val before = ShadowDialog.getLatestDialog()
        scan(fragment, "5171030001001000102026")
        fragment.binding.btnSearch.performClick()
        settle { ShadowDialog.getLatestDialog() != before && "Rp  160.000" in sheet() }
        ShadowDialog.getLatestDialog().requireViewById<View>(ViewIds.btn_tax_pay).performClick()
        settle(30) { false }
    }

    /** Taps the payment option named [name] on the payment method screen. */
    private fun choose(name: String) {
        val list = activity.requireViewById<RecyclerView>(ViewIds.rv_method)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> texts(row).contains(name) }.performClick()
        settle(30) { false }
    }

    @Test
    fun choosesAPaymentMethodAndOpensTheGatewayInvoicePage() {
        area(356, "010209", "010205")
        startApp()
        payPbbBill()
        assertTrue(texts().containsAll(listOf("Virtual Account", "QRIS")))
        choose("Virtual Account")
        settle { screen is TaxInvoiceFragment }
        val page = (screen as TaxInvoiceFragment).binding.webView
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://checkout.gateway.example/qris/INV"))
    }

    /** QRIS of a PBB bill in [region] opens the screen of that region's bank. */
    private fun qrisGoesTo(region: Int, bank: kotlin.reflect.KClass<*>) {
        area(region, "010209", "010205")
        startApp()
        payPbbBill()
        choose("QRIS")
        settle { bank.isInstance(screen) }
        assertTrue(region.toString(), bank.isInstance(screen))
    }

    @Test fun qrisOfBankNagari() = qrisGoesTo(135, NagariInvoiceFragment::class)
    @Test fun qrisOfBankLampung() = qrisGoesTo(107, BankLampungInvoiceFragment::class)
    @Test fun qrisOfBankSulselbar() = qrisGoesTo(401, BankSulselbarInvoiceFragment::class)
    @Test fun qrisOfBankRiauKepri() = qrisGoesTo(155, BankRiauKepriInvoiceFragment::class)
    @Test fun qrisOfBankKaltimtara() = qrisGoesTo(356, BankVelsatorInvoiceFragment::class)
    @Test fun qrisOfBankBjb() = qrisGoesTo(2, BankBJBInvoiceFragment::class)
    @Test fun qrisOfBankJatengIsItsWebPage() = qrisGoesTo(228, QRISBankJatengFragment::class)

    @Test
    fun qrisTakesOnlyTheFirstListedPbbYearInBaliAndTheCurrentYearInJateng() {
        area(228, "010209", "010205")
        startApp()
        fun method(year: String) = PreferenceStore.put("PAYMENT_METHOD_DATA", """{"inquiryDomainDao":{"typeOp":10,"tahunPajak":"$year","nomorTagihan":"517103000100100010$year"},
            "inquiryDomainDaos":[{"typeOp":10,"tahunPajak":"2025"},{"typeOp":10,"tahunPajak":"2026"}],"paymentMethod":-1,"qrisCode":"010209",
            "qrisUri":"app://feature_tax_payment/bankbali_invoice/10"}""")
        method("2025")
        open("app://feature_tax_payment/payment_method")
        choose("QRIS")
        assertEquals("QRIS hanya untuk tagihan PBB tahun berjalan", ShadowToast.getTextOfLatestToast())
        area(3, "010209", "010205")
        method("2026")
        open("app://feature_tax_payment/payment_method")
        choose("QRIS")
        assertEquals("QRIS hanya dapat membayar tagihan PBB pertama dalam daftar", ShadowToast.getTextOfLatestToast())
        method("2025")
        PreferenceStore.put("BANKBALI_INQUIRY", """{"typeOp":10,"tahunPajak":"2025","nomorTagihan":"5171030001001000102025"}""")
        open("app://feature_tax_payment/payment_method")
        choose("QRIS")
        assertTrue(screen is BankBaliInvoiceFragment)
    }

    @Test
    fun manualPaymentFillsTheTemplatePlaceholders() {
        area(3, "010210", "010206")
        startApp()
        val fragment = search("010202")
        scan(fragment, "P01010000010000001202610")
        fragment.binding.btnSearch.performClick()
        settle { "Hotel Contoh" in sheet() }
        // Not last month's period: the due-date question comes first.
        ShadowDialog.getLatestDialog().requireViewById<View>(ViewIds.btn_tax_pay).performClick()
        settle(30) { false }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(30) { false }
        choose("Pembayaran Manual")
        settle { screen is ManualPaymentFragment }
        val page = shadowOf((screen as ManualPaymentFragment).binding.webView).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("Bayar NPWPD 1000002 dengan kode 123456789012"))
    }

    @Test
    fun aBillStaysUnpaidUntilSettledThenItsProofPrintsToPdf() {
        area(7172)
        startApp()
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        fun lookUp(status: String) {
            val fragment = search("010201")
            scan(fragment, "5171030001001000102025")
            fragment.binding.btnSearch.performClick()
            settle { status in sheet() }
            assertTrue(sheet().toString(), status in sheet())
        }
        lookUp("Belum dibayar")
        val settle = java.net.URL("http://127.0.0.1:$port/stub/payment/bills/5171030001001000102025/paid").openConnection() as java.net.HttpURLConnection
        settle.requestMethod = "POST"
        assertEquals(200, settle.responseCode)
        lookUp("Lunas")
        ShadowDialog.getLatestDialog().requireViewById<View>(ViewIds.tv_download).performClick()
        settle(30) { false }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val pdf = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "NOP5171030001001000102025.pdf")
        assertTrue(pdf.exists() && pdf.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    @Test
    fun listsAnObjectsBillsWithTheirTotalAndSavesTheRecap() {
        area(356, "010209", "010205")
        startApp()
        open("app://feature_tax_payment/tax_payment_inquiry/10/-1/Tagihan_PBB/false")
        val fragment = screen as RenvaNiaFragment
        fragment.binding.billNumberInput.setText("517103000100100010")
        fragment.binding.btnSearch.performClick()
        settle { fragment.binding.scrollRecycler.visibility == View.VISIBLE }
        // Both years of the NOP, summed without service charges.
        assertEquals("Rp  330.000", fragment.binding.totalTaxValue.text.toString())
        val rows = fragment.binding.scrollRecycler
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(listOf("2025", "5171030001001000102025", "Rp  170.000"), texts(rows.getChildAt(0)).filter { it != "UNPAID" })
        // The recap of both bills is saved as PDF.
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        fragment.binding.btnPayment.performClick()
        settle(30) { false }
        assertTrue(texts().contains("Rp  330.000"))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val recap = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "REKAP517103000100100010.pdf")
        assertTrue(recap.exists() && recap.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

}
