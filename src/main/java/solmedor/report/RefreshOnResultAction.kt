package solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import kotlin.jvm.internal.Ref

// Closes the fragment when the flag is set, otherwise keeps observing the draft state.
class RefreshOnResultAction(private val succeeded: Ref.BooleanRef, private val fragment: SolmeDorReportFragment) : () -> Unit {
    override fun invoke()
    {
        // The flag is a shared Ref, so it is read when this runs, not when it is built.
        if (succeeded.element)
            fragment.closeFragment()
        else
            fragment.observeDraftState()
    }
}
