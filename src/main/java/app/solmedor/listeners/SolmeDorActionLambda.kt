/*
 * A retry callback that maps a fixed index to a SolmeDorFragment retry method.
 */
package app.solmedor.listeners

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment

internal class SolmeDorActionLambda(private val fragment: SolmeDorFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Index 0 calls retryInquiryState, 1–2 call retryInquiry, 3–4 call retryAddAdmin, 5–7 call
        // retryPaidOff and 8–9 call retryReport. Any index outside 0–9, such as -1 or 10, falls to
        // retryInquiryLoad.
        when(index) {
            0 -> { fragment.retryInquiryState() }
            1 -> { fragment.retryInquiry() }
            2 -> { fragment.retryInquiry() }
            3 -> { fragment.retryAddAdmin() }
            4 -> { fragment.retryAddAdmin() }
            5 -> { fragment.retryPaidOff() }
            6 -> { fragment.retryPaidOff() }
            7 -> { fragment.retryPaidOff() }
            8 -> { fragment.retryReport() }
            9 -> { fragment.retryReport() }
            else -> { fragment.retryInquiryLoad() }
        }
    }
}
