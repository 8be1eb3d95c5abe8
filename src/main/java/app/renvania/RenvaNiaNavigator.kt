/*
 * Stores a list of inquiries as JSON under DOWNLOAD_TAX_INQUIRY_DATA and opens the inquiry recap
 * screen by URI. Any earlier entry is removed first, so an empty list leaves the key cleared and
 * does not navigate.
 */
package app.renvania

import android.net.Uri
import app.config.PreferenceStore
import app.fragment.actions.FragmentNavigator2
import app.resources5.StringResources
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

/**
 * A tax inquiry object
 *
 * This class provides tax inquiry-related helper methods.
 */
object RenvaNiaNavigator {
    @JvmStatic
    fun saveAndOpenInquiry(
        fragment: BasePaymentFragment,
        inquiryDomainDaos: ArrayList<InquiryDomainDao?>
    ) {
        //save list to prefs
        PreferenceStore.remove("DOWNLOAD_TAX_INQUIRY_DATA")
        if (inquiryDomainDaos.isNotEmpty()) {
            PreferenceStore.putString(
                "DOWNLOAD_TAX_INQUIRY_DATA", ValdevelApp.jsonMapper.toJson(inquiryDomainDaos)
            )
            val uri = Uri.parse(
                ValdevelApp.appContext.getString(StringResources.feature_tax_payment_tax_payment_recap_inquiry)
            )
            // Navigation comes after the write, so the key already holds the new list when the
            // recap screen opens.
            FragmentNavigator2.navigate(fragment, uri, false)
        }
    }
}
