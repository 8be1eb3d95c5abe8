package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * The settings of a service category that come with its form: disposition, approval, flow and booking window.
 */
@Keep
data class TicketCategoryDao(
    var tipeDisposisi: Int = 0,
    var opdKabupatenKotaId: Int = 0,
    var isAutoApprove: Int = 0,
    var alurLayanan: String? = null,
    var numberOfDaysOpen: Int = 0,
    var detailFlowMine: DetailFlowMineDao? = null,
)
