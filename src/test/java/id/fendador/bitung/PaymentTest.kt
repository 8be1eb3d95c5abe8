package id.fendador.bitung

import android.widget.ImageView
import app.config.PreferenceStore
import app.resources.ViewIds
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentTest : BackEndTest() {

    @Test
    fun bankBaliDrawsTheQrisInvoiceOfTheBill() {
        PreferenceStore.put("USER_TOKEN", "token")
        PreferenceStore.put("SELECTED_AREA", """{"id":158,"kabupatenKotaId":158,"name":"Kota Contoh","applicationModules":[]}""")
        PreferenceStore.put("BANKBALI_INQUIRY", """{"typeOp":10,"nomorTagihan":"5171030001001000102026"}""")
        startApp()
        open("app://feature_tax_payment/bankbali_invoice/10")
        settle { "Rp  160.000" in texts() }
        assertTrue(texts().containsAll(listOf("5171030001001000102026", "Dicetak oleh BANKBALI", "Rp  160.000")))
        assertNotNull(activity.findViewById<ImageView>(ViewIds.iv_barcode)?.drawable)
    }
}
