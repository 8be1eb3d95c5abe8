package app.report

import android.view.View
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

/** Hands the tapped row's tax object to the screen that lists it. */
class WelreTixClickListener(view: View, private val listener: WelreTixListener, private val item: WelreTixDomainDao) :
    View.OnClickListener {
    override fun onClick(view: View) {
        listener.onObjectSelected(item)
    }
}
