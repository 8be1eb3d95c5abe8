/*
 * Maps a reply with a boolean payload and a message into a boolean domain result. The flag is true
 * exactly when data is true, and the message is copied as it is.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class MessageBooleanResponse :
    BaseApiDao<Boolean>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): BooleanDomainDao {
        val domain = BooleanDomainDao()
        // A null or false data value gives false.
        domain.boolean = data == true
        val msg = message
        domain.message = msg
        if (data == true && (msg.equals("Success", true) || msg.equals("berhasil", true)
                    || msg.equals("Layanan telah selesai, terima kasih", true))
        ) {
            domain.boolean = true
        }

        return domain
    }
}
