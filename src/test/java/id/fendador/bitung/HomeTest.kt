package id.fendador.bitung

import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : BackEndTest() {

    /** Logs in (the single area is chosen on the way) and waits for home's tax menu. */
    private fun openHome() {
        logIn("home@example.com", "rahasia123")
        settle { screen is HomeFragment && "Tagihan PBB" in texts() }
    }

    @Test
    fun homeShowsTheAreasServiceMenusBuiltFromItsCategoriesAndModules() {
        openHome()
        assertTrue(screen is HomeFragment)
        // Tax entries come only from categories whose code is one of the area's modules; general
        // entries, contacts and the blog strip follow.
        assertTrue(texts().containsAll(listOf("Hi, Ana", "Kota Bitung", "Layanan", "Retribusi Pasar",
            "Manajemen Objek Pajak", "Daftar WP Hotel", "Tagihan PBB", "Telepon", "Cara membayar pajak daerah")))
    }

    @Test
    fun aTaxMenuEntryOpensItsService() {
        openHome()
        val taxMenu = activity.findViewById<RecyclerView>(ViewIds.rv_tax_service)!!
        taxMenu.getChildAt(0).performClick()
        settle { screen is WelneVanFragment }
        assertTrue(screen is WelneVanFragment)
    }
}
