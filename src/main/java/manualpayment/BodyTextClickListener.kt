package manualpayment

import android.view.View
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment

/** The manual payment screen's bill-detail link: shows the bill's detail sheet again. */
class BodyTextClickListener(private val view: View, private val fragment: ManualPaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.loadLocalGovt()
    }
}
