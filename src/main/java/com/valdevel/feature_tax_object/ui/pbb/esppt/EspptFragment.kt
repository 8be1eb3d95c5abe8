/*
 * Shows a year dropdown and a submit button for an E-SPPT request. WelneVanViewModel is shared
 * with the host activity through Koin's sharedViewModel. onStart titles the screen from
 * R.string.download_esppt.
 */
package com.valdevel.feature_tax_object.ui.pbb.esppt

import android.widget.ArrayAdapter
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentPbbEspptBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import app.fragment.actions.ViewBindingProperty
import esppt.EspptClickListener
import format.Numbers
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class EspptFragment : BasePaymentFragment(R.layout.fragment_pbb_esppt) {

    private val binding by ViewBindingProperty(FragmentPbbEspptBinding::bind)

    private val serviceViewModel: WelneVanViewModel by sharedViewModel()

    override fun onInitData() {}

    override fun onInitialize() {}

    override fun onViewReady() {
        // Eleven slots are filled newest first: with current year Y, index 0 is Y and index 10 is
        // Y-10.
        val years = arrayOfNulls<String>(11)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in 0..10) {
            years[i] = Numbers.asText(currentYear - i)
        }
        val arrayAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1, years
        )
        binding.dropdown.setAdapter(arrayAdapter)
    }

    override fun postToUi(data: String) {
        ValdevelApp.currentActivity.runOnUiThread {
        }
    }

    override fun onDestroyView() {
        // resolves the shared view model before the view goes away
        serviceViewModel
        super.onDestroyView()
    }

    override fun setupListeners() {
        // The listener receives both the button and this fragment, so the click is handled outside
        // this class.
        binding.submitButton.setOnClickListener(EspptClickListener(binding.submitButton, this))
    }

    override fun onStart() {
        super.onStart()
        val pdfTitle = getString(R.string.download_esppt)
        // Passes the download title with a null second argument and style 0 to the base navigate.
        navigate(pdfTitle, null, 0)
    }

}
