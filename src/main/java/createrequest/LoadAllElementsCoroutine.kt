/*
 * Starts an option load through ElementLoadCoroutine for each index of elements, collects the
 * Deferreds into one list and awaits them all.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class LoadAllElementsCoroutine(
    val elements: ArrayList<ElementDomainDao>,
    val selectedValues: ArrayList<Int?>,
    val failedElements: ArrayList<ElementDomainDao>,
    val viewModel: ExternalDataViewModel,
) {
    suspend fun run(): List<Unit> {
        val deferreds = arrayListOf<Deferred<Unit>>()
        for (index in 0..<elements.size) {
            // runBlocking returns only after the async child it started has finished. As a result,
            // loads run one after another, and the final awaitAll sees only completed jobs.
            runBlocking {
                ElementLoadCoroutine(
                    selectedValues,
                    index,
                    elements,
                    deferreds,
                    failedElements,
                    viewModel,
                ).run(this)
            }
        }
        return deferreds.awaitAll()
    }
}
