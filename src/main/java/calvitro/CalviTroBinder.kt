package calvitro

import android.view.View
import com.valdevel.feature_utils.databinding.FragmentLocalGovtBinding

/**
 * Function object that turns an inflated view into its FragmentLocalGovtBinding.
 */
object CalviTroBinder : (View) -> FragmentLocalGovtBinding {
    override fun invoke(v: View) = FragmentLocalGovtBinding.bind(v)
}
