package calvitro

import android.view.View
import app.velsator.databinding.SearchListBinding as FragmentLocalGovtBinding

/**
 * Binds the view exactly as CalviTroBinder does.
 */
object CalviTroBinderAlt : (View) -> FragmentLocalGovtBinding {
    override fun invoke(v: View) = FragmentLocalGovtBinding.bind(v)
}
