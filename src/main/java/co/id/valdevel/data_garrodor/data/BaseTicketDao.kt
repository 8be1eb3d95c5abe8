package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao

/**
 * The envelope of the create-ticket response: the common API fields plus the new ticket'\''s id, QR and queue codes and the form result created with it.
 */
@Keep
open class BaseTicketDao<T> : BaseApiDao<T>() {
    var ticketId: Int = 0
    var kodeQr: String? = null
    var kodeAntrian: String? = null
    var formResultData: FormResultDataDao? = null
}
