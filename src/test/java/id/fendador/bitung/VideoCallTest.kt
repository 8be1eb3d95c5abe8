package id.fendador.bitung

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import org.robolectric.RuntimeEnvironment
import id.fendador.bitung.fcm.InstallerVideoCallActivity
import id.fendador.bitung.fcm.InstallerVideoCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** An incoming video call (push type 80) as InstallerVideoCallService rings it. */
class VideoCallTest : BackEndTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun ring(sentMsAgo: Long): InstallerVideoCallService {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo(1000, 0))
        val call = """{"type":80,"id":15,"targetUrl":"room-15","title":"Panggilan video","message":"Petugas memanggil","createdAt":${System.currentTimeMillis() - sentMsAgo}}"""
        val intent = Intent(app, InstallerVideoCallService::class.java).setAction("VCALL_STATE_STANDBY")
            .putExtra(app.getString(R.string.pass_data), call)
        return Robolectric.buildService(InstallerVideoCallService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun send(service: InstallerVideoCallService, action: String) =
        service.onStartCommand(Intent(app, InstallerVideoCallService::class.java).setAction(action), 0, 2)

    @Test
    fun acceptingTheRingingCallOpensTheCallPageOfItsRoom() {
        val service = ring(1000)
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("Panggilan video", n.extras.getCharSequence("android.title").toString())
        assertEquals(listOf("Tolak", "Angkat"), n.actions.map { it.title.toString() })
        assertTrue(n.fullScreenIntent != null)
        send(service, "VCALL_STATE_ACCEPT")
        assertTrue(shadowOf(service).isForegroundStopped)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(InstallerVideoCallActivity::class.java.name, start.component!!.className)
        assertEquals("room-15", start.getStringExtra(app.getString(R.string.pass_id)))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val call = Robolectric.buildActivity(InstallerVideoCallActivity::class.java, start).setup().get()
        val page = shadowOf(call.binding!!.wvJitsi).lastLoadDataWithBaseURL
        assertEquals("https://meet.greenhost.net", page.baseUrl)
        assertTrue(page.data.contains("roomName: \"room-15\""))
        assertEquals(View.VISIBLE, call.binding!!.clIncall.visibility)
    }

    @Test
    fun rejectingStopsTheRingingAndClosesTheIncomingCallScreen() {
        val service = ring(1000)
        val start = Intent(app, InstallerVideoCallActivity::class.java)
            .putExtra(app.getString(R.string.pass_id), "room-15").putExtra(app.getString(R.string.pass_action), 0)
        val screen = Robolectric.buildActivity(InstallerVideoCallActivity::class.java, start).setup().get()
        assertEquals(View.VISIBLE, screen.binding!!.clFullscreenIncomingCall.visibility)
        send(service, "VCALL_STATE_REJECT")
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCallThatIsTooOldIsListedAsMissed() {
        val service = ring(60_000)
        assertTrue(shadowOf(service).lastForegroundNotification == null)
        val n = notifications.allNotifications.single()
        assertEquals("Panggilan tak terjawab", n.extras.getCharSequence("android.title").toString())
        assertEquals("Petugas memanggil", n.extras.getCharSequence("android.text").toString())
    }
}
