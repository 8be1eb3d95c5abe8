package id.fendador.bitung

import android.widget.EditText
import app.resources.ViewIds
import com.valdevel.feature_garrodor.ui.jobfair.CompaniesFragment
import com.valdevel.feature_garrodor.ui.jobfair.CompanyDetailFragment
import com.valdevel.feature_garrodor.ui.jobfair.CreateJobFairRequestFragment
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment
import android.view.KeyEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JobFairTest : BackEndTest() {

    /** The job fair's companies of the area, searched; a company's vacancies; a vacancy's application form. */
    @Test
    fun companiesTheirVacanciesAndTheApplicationForm() {
        logIn("jobfair@example.com", "rahasia123")
        open("app://feature_garrodor/jobfair/companies")
        settle { screen is CompaniesFragment && "RS Kasih Ibu" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("PT Nusantara Teknologi", "RS Kasih Ibu")))
        assertFalse("Badan Pendapatan Daerah" in texts())

        val search = screen!!.view!!.findViewById<EditText>(ViewIds.et_search)!!
        search.setText("kasih")
        settle { "PT Nusantara Teknologi" !in texts() }
        assertTrue("RS Kasih Ibu" in texts())
        search.setText("")
        settle { "PT Nusantara Teknologi" in texts() }

        click("PT Nusantara Teknologi")
        settle { screen is CompanyDetailFragment && "Staf Akuntansi" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Programmer Android", "Staf Akuntansi")))
        assertFalse("Perawat" in texts())

        click("Programmer Android")
        settle { screen is CreateJobFairRequestFragment && "Pendidikan Terakhir" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Nama Lengkap", "Pendidikan Terakhir", "Lamar Pekerjaan")))
    }

    /** The job fair list (the catalogue's bursa-kerja link): the area's vacancies; Enter in the search narrows them. */
    @Test
    fun vacanciesOfTheAreaSearchedWithEnter() {
        logIn("jobfair@example.com", "rahasia123")
        open("app://feature_garrodor/jobfair")
        settle { screen is JobFairFragment && "Staf Akuntansi" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Programmer Android", "PT Nusantara Teknologi")))
        val search = screen!!.view!!.findViewById<EditText>(ViewIds.et_search)!!
        search.setText("perawat")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        settle { "Perawat" in texts() }
        assertFalse(texts().toString(), "Programmer Android" in texts())
    }
}
