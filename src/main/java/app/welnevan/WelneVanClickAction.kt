/*
 * Lets one callable type stand in for many of WelneVanFragment's callbacks. caseIndex is fixed at
 * construction and chooses which fragment action runs each time the action is invoked.
 */
package app.welnevan

import android.view.View
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import app.resources5.StringResources
import coroutine.CoroutineLauncher

public class WelneVanClickAction(private val fragment: WelneVanFragment, private val caseIndex: Int) : () -> Unit {
    private fun dispatch() {
        when (caseIndex) {
            0 -> {
                fragment.resetActivity()
                fragment.retrySubmit()
            }
            1 -> {
                fragment.resetActivity()
                fragment.submitRequest()
            }
            2 -> fragment.startGuide()
            // Shows the kelurahan guide and hands showGuide a new action with index 4, which is
            // handled by the case below.
            3 -> fragment.activeGuide = CoroutineLauncher.showGuide(fragment.binding.rlKelurahan, null, fragment.getString(StringResources.input_kelurahan), WelneVanClickAction(fragment, 4))
            4 -> {
                // The block guide appears only when llBlock is visible, and otherwise this case
                // does nothing. Its callback is empty, so the chain started at case 3 stops here.
                if (fragment.binding.llBlock.visibility == View.VISIBLE) {
                    fragment.activeGuide = CoroutineLauncher.showGuide(fragment.binding.etNewOpBlock, fragment.getString(StringResources.input_block), fragment.getString(StringResources.block_desc), {})
                }
            }
            5 -> fragment.onGuideDismissed()
            // Indices 6 and 7 behave the same, as do 8 and 9.
            6 -> fragment.onKecamatanSelected()
            7 -> fragment.onKecamatanSelected()
            8 -> fragment.onKelurahanSelected()
            9 -> fragment.onKelurahanSelected()
            10 -> {
                fragment.resetActivity()
                fragment.navigateBack()
            }
            11 -> {
                fragment.resetActivity()
                fragment.navigateBack()
            }
            12 -> {
                fragment.resetActivity()
                fragment.navigateBack()
            }
            else -> {
                fragment.resetActivity()
                fragment.navigateBack()
            }
        }
    }

    override fun invoke() {
        dispatch()
    }
}
