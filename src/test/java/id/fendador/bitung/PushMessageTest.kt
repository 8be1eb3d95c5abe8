package id.fendador.bitung

import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import app.config.PreferenceStore
import app.resources.ViewIds
import com.google.firebase.messaging.RemoteMessage
import id.fendador.bitung.fcm.FCMService
import id.fendador.bitung.fcm.InstallerVideoCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import talberel.TaxUrls

/** Push messages as FCM delivers them: their JSON in the data field "body". */
class PushMessageTest : BackEndTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun push(body: String): FCMService =
        Robolectric.buildService(FCMService::class.java).create().get().also {
            it.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", body).build())
        }

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The graph destinations the notification's tap opens (NavDeepLinkBuilder's intent). */
    private fun opens(n: android.app.Notification): List<Int> =
        shadowOf(n.contentIntent).savedIntent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.toList()

    @Test
    fun aMessagePostsItsNotificationThatOpensTheApp() {
        push("""{"type":0,"title":"Pengumuman","message":"Layanan tutup hari Minggu","targetUrl":""}""")
        val n = posted().single()
        assertEquals("Pengumuman", n.extras.getCharSequence("android.title").toString())
        assertEquals("Layanan tutup hari Minggu", n.extras.getCharSequence("android.text").toString())
        // The start screen of the graph, which routes by session
        assertEquals(listOf(ViewIds.navigation_installer), opens(n))
    }

    @Test
    fun aTicketMessageOpensTheTicket() {
        push("""{"type":0,"title":"Permohonan","message":"Permohonan diproses","targetUrl":"https://test.portal.example/citizen/pelayanan-detail/15/"}""")
        val n = posted().single()
        assertEquals(ViewIds.detailMyRequestFragment, opens(n).last())
        val args = shadowOf(n.contentIntent).savedIntent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(15, args.getInt(app.getString(R.string.pass_ticket_id)))
    }

    @Test
    fun aVerificationMessageDropsTheCachedTaxObjects() {
        val key = TaxUrls.userTaxObjectsKey(7)
        PreferenceStore.put(key, "[]")
        push("""{"type":0,"title":"Verifikasi","message":"Verifikasi objek pajak selesai","targetUrl":""}""")
        assertNull(PreferenceStore.getString(key))
        assertEquals(1, posted().size)
    }

    @Test
    fun updateFlagsAreStoredAndACallMessageStartsTheRinging() {
        val apk = """{"type":76,"version":"2.0","targetUrl":"taxpayer"}"""
        push(apk)
        push("""{"type":69,"targetUrl":"https://update.example/"}""")
        push("""{"type":86,"action":"down"}""")
        assertEquals(apk, PreferenceStore.getString("UPDATE_APK"))
        assertTrue(PreferenceStore.getString("UPDATE_URL")!!.contains("update.example"))
        assertTrue(PreferenceStore.getString("FORCE_DOWN")!!.contains("down"))
        assertTrue(posted().isEmpty())
        val service = push("""{"type":80,"id":15,"targetUrl":"room-15","title":"Panggilan video"}""")
        val started = shadowOf(service).nextStartedService
        assertEquals(InstallerVideoCallService::class.java.name, started.component!!.className)
        assertEquals("VCALL_STATE_STANDBY", started.action)
        assertTrue(started.getStringExtra(app.getString(R.string.pass_data))!!.contains("room-15"))
    }
}
