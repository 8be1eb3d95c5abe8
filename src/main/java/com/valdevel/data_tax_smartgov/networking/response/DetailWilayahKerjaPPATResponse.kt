/*
 * Maps the payload of a DetailWilayahKerjaPPAT response to a RequestWilayahKerjaPPATDomainDao
 * through DetailWilayahKerjaPPATMapper. When the payload is null, it returns a default-constructed
 * domain object instead, so the caller never gets null.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.RequestWilayahKerjaPPATDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import f5.DomainMapper
import pelaporan.solmedor.mapping.DetailWilayahKerjaPPATMapper
import org.koin.core.component.KoinComponent

@Keep
class DetailWilayahKerjaPPATResponse : BaseApiDao<RequestWilayahKerjaPPATDao>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): RequestWilayahKerjaPPATDomainDao {
        return data?.let { DetailWilayahKerjaPPATMapper.toDomain(it) } ?: RequestWilayahKerjaPPATDomainDao()
    }
}
