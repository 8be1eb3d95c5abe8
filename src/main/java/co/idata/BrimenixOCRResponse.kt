package co.idata

import androidx.annotation.Keep
import co.id.valdevel.domain_garrodor.data.BrimenixOCRDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper

/**
 * The answer of the receipt OCR upload (TicketApi.scanReceiptOcr): the total read from the receipt.
 */
@Keep
class BrimenixOCRResponse : BaseApiDao<BrimenixOCRDomainDao>(), DomainMapper {

    override fun mapToDomainModel(): BrimenixOCRDomainDao? = data
}
