package id.fendador.bitung

import androidx.recyclerview.widget.RecyclerView
import com.valdevel.feature_garrodor.ui.notif.NotificationFragment
import com.valdevel.feature_utils.ui.faq.FaqFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationTest : BackEndTest() {

    @Test
    fun notificationsListThenARowIsMarkedReadAndOpensItsLink() {
        logIn("eka@example.com", "rahasia123")
        open(activity.getString(R.string.smartgov_lite_gov_feature_notif))
        val list = (screen as NotificationFragment).binding.rvNotification
        settle { list.adapter!!.itemCount > 0 }
        assertTrue(texts().containsAll(listOf("Pengumuman", "Pertanyaan yang sering diajukan telah diperbarui")))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { screen is FaqFragment }
        assertTrue(screen is FaqFragment)
        assertEquals(1, (list.adapter as app.garrodor.adapter.NotificationAdapter).items
            .filterIsInstance<co.id.valdevel.domain_garrodor.data.NotificationDomainDao>().first().isRead)
    }
}
