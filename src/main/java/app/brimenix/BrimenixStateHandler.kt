package app.brimenix

import co.id.valdevel.domain_garrodor.data.BrimenixOCRDomainDao
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.component_base_feature.ViewState
import com.valdevel.feature_efd.ui.brimenix.CreateBrimenixRequestFragment

// The state listener for the BRIMENIX OCR response
internal fun CreateBrimenixRequestFragment.handleBrimenixOCRState(state: ViewState){
    // Idle shows the overlay; Error and any other unmatched state hide it.
    when(state){
        // Handle the idle state
        is IdleState -> {
            showOverlay()
        }
        is Success -> {
            // The Success value must be a BrimenixOCRDomainDao, or this cast throws
            // ClassCastException.
            val transactionAmount = (state.value as BrimenixOCRDomainDao).sum
            transactionAmount?.let {
                // The field is found by its visible label, so if the label text changes nothing is
                // filled.
                val etTranAmount = findEditTextByLabel("Total Transaksi")
                etTranAmount?.setText(it)
            }
            hideOverlay()
        }
        is ErrorState -> {
            hideOverlay()
        }
        else -> {
            hideOverlay()
        }
    }
}

// The state listener for saving the draft
internal fun CreateBrimenixRequestFragment.handleSaveDraftState(state: ViewState){
    onSaveDraftState(state)
}

/** The receipt form's state observer: kind 0 the OCR answer, kind 1 the saved draft. */
internal class BrimenixStateHandler(private val fragment: CreateBrimenixRequestFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        if (kind == 0) fragment.handleBrimenixOCRState(state as ViewState) else fragment.handleSaveDraftState(state as ViewState)
    }
}
