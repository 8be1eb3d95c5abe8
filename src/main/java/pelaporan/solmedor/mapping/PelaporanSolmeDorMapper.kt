/*
 * Converts a list of UserPelaporanSolmeDorDao into a new ArrayList of domain objects, mapping each
 * entry through UserPelaporanSolmeDorResponse.retrieveMapped and keeping the input order; an empty
 * input gives an empty list.
 */
package pelaporan.solmedor.mapping

import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.data_tax_smartgov.networking.response.UserPelaporanSolmeDorResponse
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao

fun mapAllPelaporanSolmeDor(list: List<UserPelaporanSolmeDorDao>): ArrayList<UserPelaporanSolmeDorDomainDao> {
    val list2 = ArrayList<UserPelaporanSolmeDorDomainDao>()
    list.forEach {
        UserPelaporanSolmeDorResponse.retrieveMapped(it).apply {
            list2.add(this)
        }
    }
    return list2
}
