package manualpayment

import android.view.View
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment

/** The toolbar's back image on the manual payment screen: steps back as the back key does. */
class ImageViewClickListener(private val view: View, private val fragment: ManualPaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateUp()
    }
}
