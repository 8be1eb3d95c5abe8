package id.fendador.bitung

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.privara.PrivaRaNavigator
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.PrivaRaDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class DataSourceTest : BackEndTest() {

    /** A form's data-source element (as the request form opens it): its records, search, pick and one record's detail. */
    @Test
    fun dataSourceListsSearchesPicksAndShowsARecord() {
        logIn("sumberdata@example.com", "rahasia123")
        val form = screen as BaseAppFragment
        val element = ElementDomainDao().apply {
            elementId = 77; label = "Usaha"; type = 11
            privaRa = PrivaRaDomainDao(formId = 501, multipleOption = 1)
        }
        PrivaRaNavigator.openList(form, element)
        settle { screen is PrivaRaFragment && "Toko Sumber Rejeki" in texts() }
        assertTrue(texts().containsAll(listOf("Nama Usaha", "Toko Sumber Rejeki", "Jl. Sam Ratulangi 5")))

        val list = screen as PrivaRaFragment
        list.view!!.findViewById<EditText>(ViewIds.et_search)!!.setText("nusantara")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the search waits for typing to stop
        settle { "Rumah Makan Nusantara" in texts() }
        assertTrue("Rumah Makan Nusantara" in texts())
        assertFalse("Toko Sumber Rejeki" in texts())

        // The record's detail shows its answers read-only.
        val row = list.view!!.findViewById<RecyclerView>(ViewIds.rv_local_gov)!!.getChildAt(0)
        row.findViewById<View>(ViewIds.iv_more)!!.performClick()
        settle { screen is PrivaRaDetailFragment && "Jl. Piere Tendean 12" in texts() }
        assertTrue(texts().containsAll(listOf("Nama Usaha", "Rumah Makan Nusantara", "Alamat", "Kuliner")))
        (screen as PrivaRaDetailFragment).navigateUp()
        settle { screen is PrivaRaFragment }

        // Picking the record sends it back to the form as the element's answer.
        val back = NavHostFragment.findNavController(screen!!).previousBackStackEntry!!.savedStateHandle
        val again = screen!!.view!!.findViewById<RecyclerView>(ViewIds.rv_local_gov)!!.getChildAt(0)
        again.findViewById<View>(ViewIds.iv_data)!!.performClick()
        click("Pilih")
        settle { back.get<String>("SUMBER_DATA_RESULT") != null }
        val answer = back.get<String>("SUMBER_DATA_RESULT")!!
        assertTrue(answer.contains("Rumah Makan Nusantara") && !answer.contains("Toko Sumber Rejeki"))
    }
}
