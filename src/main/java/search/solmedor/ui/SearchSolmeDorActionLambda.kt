package search.solmedor.ui

import android.text.TextUtils
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorFragment

/**
 * index selects the action: 0 opens the detail screen, 1 resets the activity, 2 and 3 re-run the
 * verification check, any other value retries the search.
 */
class SearchSolmeDorActionLambda(private val fragment: SearchSolmeDorFragment, private val index: Int):()->Unit {

     fun run(){
        when(index){
            0 -> {
                // Opens detail only when welreTix exists and has a non-empty identity; otherwise
                // does nothing.
                fragment.welreTix.let { welreTix ->
                    if (welreTix != null) {
                        if (!TextUtils.isEmpty(welreTix.identitasObjekPajak)) {
                            SolmeDorFragment.open(
                                fragment,
                                welreTix.identitasObjekPajak,
                                welreTix
                            )
                        }
                    }
                }
            }
            1 -> fragment.resetActivity()
            2 -> {
                fragment.checkVerifSolmeDor()
            }
            3 -> {
                fragment.checkVerifSolmeDor()
            }
            else -> {
                fragment.retrySearch()
            }
        }
    }

    override fun invoke() {
        run()
    }

}
