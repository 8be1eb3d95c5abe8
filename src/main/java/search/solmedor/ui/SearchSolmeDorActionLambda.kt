/*
 * Wraps one fragment action, chosen by index, as a no-argument function, so sheets and retry
 * prompts can take it as a callback; invoke just runs the chosen branch.
 */
package search.solmedor.ui

import android.text.TextUtils
import app.solmedor.listeners.openSolmeDorObjectDetail
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorFragment

class SearchSolmeDorActionLambda(private val fragment: SearchSolmeDorFragment, private val index: Int):()->Unit {

     fun run(){
        when(index){
            0 -> {
                // Opens detail only when welreTix exists and has a non-empty identity; otherwise
                // does nothing.
                fragment.selectedDao.let { welreTix ->
                    if (welreTix != null) {
                        if (!TextUtils.isEmpty(welreTix.identitasObjekPajak)) {
                            openSolmeDorObjectDetail(
                                fragment,
                                welreTix.identitasObjekPajak,
                                welreTix
                            )
                        }
                    }
                }
            }
            1 -> fragment.resetActivity()
            // Indexes 2 and 3 both reload through loadWelreTix. The state handler passes 2 for the
            // error retry and 3 for the no-internet sheet.
            2 -> {
                fragment.loadWelreTix()
            }
            3 -> {
                fragment.loadWelreTix()
            }
            else -> {
                // Any index outside 0 to 3, including a negative one, runs search.
                fragment.search()
            }
        }
    }

    override fun invoke() {
        run()
    }

}
