package pelaporan.solmedor.mapping

import com.valdevel.data_tax_smartgov.data.RequestWilayahKerjaPPATDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao

/** Maps a PPAT working-area request from the server to its domain form (neither carries fields). */
object DetailWilayahKerjaPPATMapper {
    @JvmStatic
    fun toDomain(dao: RequestWilayahKerjaPPATDao): RequestWilayahKerjaPPATDomainDao = RequestWilayahKerjaPPATDomainDao()
}
