package app.welnevan

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import kotlin.jvm.internal.Ref

/** Runs one of two fragment actions depending on [flag]. */
class WelneVanToggleAction(
    val flag: Ref.BooleanRef,
    val fragment: WelneVanFragment,
) : () -> Unit {

    /**
     * The flag is read when invoked, not at construction, so later changes to the shared ref are
     * seen.
     */
    override fun invoke() {
        if (flag.element) {
            WelneVanFragment.onFlagSet(fragment)
        } else {
            WelneVanFragment.onFlagCleared(fragment)
        }
    }
}
