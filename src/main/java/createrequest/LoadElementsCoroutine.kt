/*
 * Runs RemoveElementOptionsCoroutine for each element by way of DeferredElementCoroutine, filling
 * resultElements. It returns after awaiting every collected Deferred.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class LoadElementsCoroutine(
    val elements: ArrayList<ElementDomainDao>,
    val viewModel: ExternalDataViewModel,
    val garrodorId: Int,
    val resultElements: ArrayList<ElementDomainDao>,
) {
    suspend fun run(): List<Unit> {
        val deferreds = arrayListOf<Deferred<Unit>>()
        for (index in 0..<elements.size) {
            // runBlocking waits for its async child, so the fetches happen in sequence. An empty
            // elements list gives an empty result.
            runBlocking {
                DeferredElementCoroutine(
                    elements, index, deferreds,
                    viewModel, garrodorId, resultElements
                ).run(this)
            }
        }
        return deferreds.awaitAll()
    }
}
