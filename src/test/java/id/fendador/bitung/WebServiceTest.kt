package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebServiceTest : BackEndTest() {

    /** A web service of the catalogue (tipeLayanan 3) opens its page in the web view screen. */
    @Test
    fun aWebServiceOfTheCatalogueOpensItsPage() {
        logIn("webhub@example.com", "rahasia123")
        PreferenceStore.put("SELECTED_AREA", """{"id":7100,"kabupatenKotaId":7100,"name":"Kota Contoh","applicationModules":[]}""")
        open("app://feature_garrodor/create_request_services/Layanan")
        settle { screen is CreateRequestServicesFragment && "Pendaftaran Outlet EFD" in texts() }
        (screen as CreateRequestServicesFragment).binding.searchEdit.setText("perizinan")
        settle { "Perizinan Daring" in texts() }
        click("Perizinan Daring")
        settle { screen is WebviewDetailFragment }
        assertEquals("https://perizinan.example/daring", shadowOf((screen as WebviewDetailFragment).binding.webView).lastLoadedUrl)
    }
}
