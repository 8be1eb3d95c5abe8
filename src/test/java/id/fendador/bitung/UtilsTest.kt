package id.fendador.bitung

import android.webkit.WebView
import app.config.PreferenceStore
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UtilsTest : BackEndTest() {

    @Test
    fun theBlogListsTheAreasPostsFromTheBackEnd() {
        startApp()
        chooseArea()
        open("app://feature_tax_utils/blog")
        settle { "Cara membayar pajak daerah" in texts() }
        assertTrue(texts().containsAll(listOf("Jam layanan kantor pajak", "Cara membayar pajak daerah")))
    }

    @Test
    fun faqOpensItsWebPage() {
        startApp()
        open(activity.getString(R.string.feature_tax_utils_faq))
        val page = activity.findViewById<WebView>(ViewIds.wv_widget)
        assertEquals("https://portal.example/faq", shadowOf(page).lastLoadedUrl)
    }
}
