package pelaporan.solmedor.mapping

import com.valdevel.data_tax_smartgov.data.InquiryDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import java.math.BigDecimal

/**
 * Maps a bill of an inquiry answer to the model the screens use. [code] is the answer's response
 * code; the bill keeps its own status. Missing amounts become zero.
 */
object InquiryMapper {
    fun toDomain(data: InquiryDao?, code: String?): InquiryDomainDao {
        val dao = InquiryDomainDao()
        data ?: return dao
        dao.typeOp = data.typeOp
        dao.noOp = data.noOp
        dao.namaOp = data.namaOp
        dao.alamatOp = data.alamatOp
        dao.npwpd = data.npwpd
        dao.identitasObjekPajak = data.identitasObjekPajak
        dao.luasTanah = data.luasTanah
        dao.luasBangunan = data.luasBangunan
        dao.tahunPajak = data.tahunPajak
        dao.bulanPajak = data.bulanPajak
        dao.nomorTagihan = data.nomorTagihan
        dao.billNumber = data.billNumber
        dao.statusTagihan = data.statusTagihan
        dao.tanggalJatuhTempo = data.tanggalJatuhTempo
        dao.denda = data.denda ?: BigDecimal.ZERO
        dao.totalTagihan = data.totalTagihan ?: BigDecimal.ZERO
        dao.totalServiceCharge = data.totalServiceCharge ?: BigDecimal.ZERO
        dao.totalTagihanNetto = data.totalTagihanNetto ?: BigDecimal.ZERO
        dao.paymentMethod = data.paymentMethod
        dao.manualPaymentMethod = data.manualPaymentMethod
        dao.periodePajak = data.periodePajak
        return dao
    }
}
