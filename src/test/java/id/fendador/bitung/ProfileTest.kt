package id.fendador.bitung

import androidx.recyclerview.widget.RecyclerView
import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment
import com.valdevel.feature_user.ui.activity.ActivityFragment
import com.valdevel.feature_user.ui.inbox.InboxFragment
import id.fendador.bitung.ui.CustomLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileTest : BackEndTest() {

    @Test
    fun inboxAndActivityListTheirRows() {
        logIn("dewi@example.com", "rahasia123")
        open(activity.getString(R.string.feature_user_inbox))
        val inbox = (screen as InboxFragment).requireView().findViewById<RecyclerView>(R.id.rv_list_inbox)
        assertEquals(6, inbox!!.adapter!!.itemCount)
        assertTrue(texts().containsAll(listOf("test 0", "Feb 14 2020 . 08:59")))
        open(activity.getString(R.string.feature_user_activity))
        assertTrue(screen is ActivityFragment)
        assertTrue(texts().containsAll(listOf("Gagal", "Berhasil", "INV-123456-Hotel-789", "Rp 500.000.000.000")))
    }

    @Test
    fun publicTicketSearchFindsATicketWithoutLogin() {
        startApp()
        (screen as CustomLoginFragment).binding.pager.currentItem = 1
        settle(30) { false }
        val tab = (screen as CustomLoginFragment).childFragmentManager.fragments
            .filterIsInstance<LoginContentPublicSearchTicketFragment>().first()
        tab.binding.etTicketNumber.setText("TKT-7172-010101-0000001")
        tab.binding.etCaptcha.setText(tab.binding.tvCaptcha.text)
        tab.binding.btnSearch.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val result = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(result.containsAll(listOf("TKT-7172-010101-0000001", "Ana Wijaya")))
    }
}
