package app.renvania

import android.view.View
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

/** The bill list's download link: the listed bills open as a recap (RenvaNiaNavigator). */
class InquiryClickListener(
    private val view: View,
    private val fragment: BasePaymentFragment,
    private val inquiries: List<InquiryDomainDao>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        RenvaNiaNavigator.saveAndOpenInquiry(fragment, ArrayList<InquiryDomainDao?>(inquiries))
    }
}
