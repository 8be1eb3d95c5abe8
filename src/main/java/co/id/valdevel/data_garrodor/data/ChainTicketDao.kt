package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * The chain a ticket belongs to: the chain transaction, the services of the chain and the tickets already made in it.
 */
@Keep
data class ChainTicketDao(
    var chainTrxId: Int = 0,
    var categoryChain: List<ChainCategoryDao> = ArrayList(),
    var chainTicketHistory: List<ChainTicketHistoryDao> = ArrayList(),
)
