package manualpayment

import android.net.Uri
import android.view.View
import app.fragment.actions.FragmentNavigator2
import app.resources5.StringResources
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment

/** The manual payment screen's terms link: opens the terms and conditions page. */
class TitleTextClickListener(private val view: View, private val fragment: ManualPaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentNavigator2.navigateLogged(fragment, Uri.parse(fragment.getString(StringResources.feature_tax_utils_term_and_condition)))
    }
}
