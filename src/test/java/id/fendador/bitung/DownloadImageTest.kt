package id.fendador.bitung

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import app.config.PreferenceStore
import app.zoom.ImageAttacher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadImageTest : BackEndTest() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A PBB attachment's template link downloads the file (the system download fails, so OkHttp fetches it) and opens it. */
    @Test
    fun templateDownloadFallsBackToOkHttpAndOpensTheFile() {
        PreferenceStore.put("USER_TOKEN", "token")
        PreferenceStore.put("USER_DATA", """{"id":1,"email":"wp@contoh.id","fullName":"Ana"}""")
        PreferenceStore.put("SELECTED_AREA", """{"id":7172,"kabupatenKotaId":7172,"name":"Kota Bitung","applicationModules":[]}""")
        startApp()
        // as on a device, Downloads lies in the external storage (Robolectric keeps them apart)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        open("app://feature_tax_services/pbb_service/-1/true")
        val services = activity.findViewById<Spinner>(R.id.sp_pelayanan)!!
        repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); settle { (services.adapter?.count ?: 0) > 2 } }
        services.setSelection(2) // Pengurangan PBB: its request letter has a template
        repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); settle { views(activity.window.decorView).any { it.id == R.id.ll_download_template && it.isShown } } }
        views(activity.window.decorView).first { it.id == R.id.ll_download_template && it.isShown }.performClick()

        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = manager.getRequest((screen as com.valdevel.component_base_feature.BaseAppFragment).downloader!!.downloadId)!!
        assertTrue(shadowOf(request).requestHeaders.any { it.first == "Authorization" && it.second == "CTL-BEARER token" })
        shadowOf(request).status = DownloadManager.STATUS_FAILED
        var chooser: Intent? = null
        repeat(50) { if (chooser == null) { ShadowLooper.idleMainLooper(); chooser = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; Thread.sleep(100) } }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        val saved = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Bitung/Template Surat permohonan pengurangan")
        assertTrue(view.data.toString().endsWith("Template%20Surat%20permohonan%20pengurangan"))
        assertTrue(String(saved.readBytes()).startsWith("%PDF-1.4"))
        ShadowDownloadManager.reset()
    }

    /** The blog's post images load through Glide's OkHttp loader (SVG decoded to a picture), and an image zooms on double tap. */
    @Test
    fun blogImagesLoadThroughGlideAndZoom() {
        startApp()
        chooseArea()
        open("app://feature_tax_utils/blog")
        fun picture() = views(activity.window.decorView).filterIsInstance<ImageView>().firstOrNull { it.drawable is PictureDrawable }
        repeat(10) { if (picture() == null) settle { picture() != null } }
        val image = picture()!!
        assertTrue(glide.okhttp.OkHttpUrlLoaderFactory.sharedClient != null)

        image.layout(0, 0, 240, 160)
        val zoom = ImageAttacher(image)
        val t = SystemClock.uptimeMillis()
        for (at in listOf(t, t + 100)) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 120f, 80f, 0))
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 120f, 80f, 0))
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(zoom.mediumScale, zoom.getScale(), 0.01f)
    }
}
