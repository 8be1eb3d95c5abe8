/*
 * Merges a list sorted by taxpayer into result, leaving one entry per run of equal
 * nomorIdentitasWp.
 */
package solmedor.report

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import kotlinx.coroutines.CoroutineScope

class MergeTaxObjectsLambda(
    private val sortedList: MutableList<WelreTixDomainDao>,
    private val result: MutableList<WelreTixDomainDao>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Joins consecutive tax objects of the same taxpayer into one entry
        for (current in sortedList) {
            if (result.size == 0) {
                result.add(current)
                continue
            }

            val last = result[result.size - 1]
            // The first object of a run is changed in place. For example, A("X","1"), A("Y","2"),
            // B gives A("X, Y","1, 2"), B. Items already in result count as the previous run.
            if (current.nomorIdentitasWp == last.nomorIdentitasWp) {
                last.namaObjekPajak += ", ${current.namaObjekPajak}"
                last.identitasObjekPajak += ", ${current.identitasObjekPajak}"
                result[result.size - 1] = last
            } else {
                result.add(current)
            }
        }
    }
}
