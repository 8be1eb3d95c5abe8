package app.garrodor.ui

import android.view.View
import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment

/** The chain screen's reload button: fetches the ticket and its chained services again. */
class ChainClickListener(view: View, private val fragment: ChainServicesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.loadDetail()
    }
}
