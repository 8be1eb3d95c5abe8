package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * Where a ticket stands in its service flow and what the current step allows.
 */
@Keep
data class DetailFlowDao(
    var tanggungJawabIds: String? = null,
    var currentPosition: Int = 0,
    var nameCurrentStep: String? = null,
    var currentFlowDetailId: Int = 0,
    var isLastFlow: Boolean = false,
    var isFirstFlow: Boolean = false,
    var canRevisi: Boolean = false,
    var canReject: Boolean = false,
    var canApprove: Boolean = false,
    var canSign: Boolean = false,
)
