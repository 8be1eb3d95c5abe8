package calvitro

import android.view.View
import com.valdevel.feature_utils.databinding.FragmentLocalGovtBinding

/**
 * Binds the view exactly as CalviTroBinder does.
 */
object CalviTroBinderAlt : (View) -> FragmentLocalGovtBinding {
    override fun invoke(v: View) = FragmentLocalGovtBinding.bind(v)
}
