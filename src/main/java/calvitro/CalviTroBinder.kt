/*
 * Exposes SearchListBinding.bind as a function from a view to its binding.
 */
package calvitro

import android.view.View
import app.velsator.databinding.SearchListBinding as FragmentLocalGovtBinding

object CalviTroBinder : (View) -> FragmentLocalGovtBinding {
    override fun invoke(v: View) = FragmentLocalGovtBinding.bind(v)
}
