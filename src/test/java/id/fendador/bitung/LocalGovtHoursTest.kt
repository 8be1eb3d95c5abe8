package id.fendador.bitung

import android.view.View
import android.webkit.WebView
import app.config.PreferenceStore
import app.resources.ViewIds
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** A service's operating hours, the terms page, a blog post's page and writing one, a local government picked as a value. */
class LocalGovtHoursTest : BackEndTest() {

    private fun textView(text: String, view: View = activity.window.decorView): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(text, view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aServicesOperatingHoursShowFromTheCatalogue() {
        logIn("jam@example.com", "rahasia123")
        settle { screen is HomeFragment && "Layanan" in texts() }
        click("Layanan")
        settle { screen is CreateRequestServicesFragment && "Pendaftaran Wajib Pajak Hotel" in texts() }
        (screen as CreateRequestServicesFragment).binding.searchEdit.setText("pasar")
        settle { "Pendaftaran Wajib Pajak Hotel" !in texts() }
        generateSequence(textView("Retribusi Pasar")) { it.parent as? View }
            .mapNotNull { it.findViewById<View>(ViewIds.iv_info) }.first().performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("Retribusi Pasar", "Senin", "07:30 - 15:00 WITA"), shown.take(3))
        assertEquals(listOf("Minggu", "Tutup"), shown.takeLast(2))
    }

    @Test
    fun theTermsOpenTheirPage() {
        startApp()
        open(activity.getString(R.string.feature_tax_utils_term_and_condition))
        val page = activity.findViewById<WebView>(ViewIds.wv_widget)
        assertEquals(activity.getString(R.string.term_and_condition_url_prod), shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aBlogPostOpensItsPage() {
        startApp()
        chooseArea()
        open("app://feature_tax_utils/blog")
        settle { "Cara membayar pajak daerah" in texts() }
        click("Cara membayar pajak daerah")
        settle { activity.findViewById<WebView>(ViewIds.wv_widget)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://portal.example/blog/read/1/Cara-membayar-pajak-daerah",
            shadowOf(activity.findViewById<WebView>(ViewIds.wv_widget)).lastLoadedUrl)
    }

    @Test
    fun aLocalGovernmentIsPickedAsAFormValue() {
        startApp()
        open(activity.getString(R.string.feature_tax_utils_local_goverment, "ALL"))
        settle { screen is CalviTroFragment && "Kota Manado" in texts() }
        val picker = screen as CalviTroFragment
        // The refresh reloads the list, after which it can be pulled to refresh again.
        picker.onOptionsItemSelected(RoboMenuItem(1))
        settle { picker.binding.refreshLayout.isEnabled && "Kota Manado" in texts() }
        assertTrue(picker.binding.refreshLayout.isEnabled)
        // A local government not in the list is asked for through the external request form.
        picker.binding.searchEdit.setText("Tondano")
        settle { "Kota Manado" !in texts() }
        click(activity.getString(R.string.submit_now))
        assertEquals("https://forms.example/local-government-request", shadowOf(activity).nextStartedActivity.dataString)
        picker.binding.searchEdit.setText(null)
        settle { "Kota Manado" in texts() }
        val from = host.navController.previousBackStackEntry!!
        click("Kota Manado")
        settle { screen !is CalviTroFragment }
        assertTrue(from.savedStateHandle.get<String>("pass_data")!!.contains("\"kabupatenKotaId\":7171"))
    }

    @Test
    fun aBlogPostIsWrittenWithItsTagsAndImage() {
        logIn("penulis@example.com", "rahasia123")
        open("app://feature_tax_utils/create_blog")
        settle { ((screen as? CreateBlogFragment)?.binding?.categorySpinner?.adapter?.count ?: 0) > 0 }
        val form = screen as CreateBlogFragment
        form.binding.titleEdit.setText("Pasar murah")
        form.binding.articleEdit.setText("Pasar murah dibuka hari Sabtu.")
        form.binding.tagEdit.setText("pasar")
        form.binding.addTagLayout.performClick()
        // The picked image, as the file picker hands it over.
        form.onFileReady(java.io.File.createTempFile("foto", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        form.binding.saveButton.performClick()
        fun post() = store.table("blog_posts").entrySet().map { it.value.asJsonObject }.firstOrNull { it.get("title").asString == "Pasar murah" }
        settle { post() != null }
        val post = post()!!
        assertEquals("pasar", post.get("tags").asString)
        assertEquals(7172, post.get("kabupatenKotaId").asInt)
        store.remove("blog_posts", post.get("id").asString) // other tests see the area's seeded posts only
    }
}
