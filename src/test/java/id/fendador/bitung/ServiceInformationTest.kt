package id.fendador.bitung

import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A service's information (its form, read-only) before applying. */
class ServiceInformationTest : BackEndTest() {

    @Test
    fun theListInformationScreenShowsTheServicesForm() {
        logIn("informasi@example.com", "rahasia123")
        open("app://feature_garrodor/list_information/104/Retribusi_Pasar")
        settle { screen is ListInformationFragment && "Jenis Usaha" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Nama Usaha", "Alamat", "Jenis Usaha")))
        assertFalse((screen as ListInformationFragment).needsRefresh)
    }
}
