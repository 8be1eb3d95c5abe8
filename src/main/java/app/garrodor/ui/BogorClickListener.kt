package app.garrodor.ui

import android.view.View
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

/** The Bogor screen's request button: lists the services of the chosen kelurahan. */
class BogorClickListener(view: View, private val fragment: BogorCreateRequestServicesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.binding.secondSpinner.selectedItemPosition > 0) fragment.submitRequest()
    }
}
