package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import f5.DomainMapper

/**
 * A user's reporting registration on a tax object; null data gives an empty registration.
 */
@Keep
class UserPelaporanSolmeDorResponse : BaseApiDao<UserPelaporanSolmeDorDao>(), DomainMapper {
    override fun mapToDomainModel(): UserPelaporanSolmeDorDomainDao =
        data?.let { retrieveMapped(it) } ?: UserPelaporanSolmeDorDomainDao()

    companion object {
        /**
         * Maps one registration; a missing administrator list becomes empty.
         */
        @JvmStatic
        fun retrieveMapped(dao: UserPelaporanSolmeDorDao): UserPelaporanSolmeDorDomainDao =
            UserPelaporanSolmeDorDomainDao(
                isOwner = dao.isOwner,
                pengelolas = ArrayList(dao.pengelolas.orEmpty()),
            )
    }
}
