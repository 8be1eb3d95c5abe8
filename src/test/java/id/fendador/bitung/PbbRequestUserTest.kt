package id.fendador.bitung

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The PBB service request fills the applicant's e-mail and phone from the signed-in user's profile. */
class PbbRequestUserTest : BackEndTest() {

    @Test
    fun applicantContactComesFromTheProfileWithoutTheLeadingZero() {
        logIn("pbbuser@example.com", "rahasia123")
        open("app://feature_tax_services/pbb_service/-1/true")
        val form = screen as WelneVanFragment
        settle { form.binding.etPhoneNumber.text.toString() == "81234567890" }
        assertEquals("81234567890", form.binding.etPhoneNumber.text.toString())
        assertEquals("pbbuser@example.com", form.binding.etEmail.text.toString())
    }
}
