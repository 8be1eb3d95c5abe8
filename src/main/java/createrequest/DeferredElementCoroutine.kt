/*
 * Starts one asynchronous option fetch for the element at index and records its Deferred in the
 * shared list, so the caller can await every fetch together once all of them have been started.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class DeferredElementCoroutine(
    val elements: ArrayList<ElementDomainDao>,
    val index: Int,
    val deferreds: ArrayList<Deferred<Unit>>,
    val viewModel: ExternalDataViewModel,
    val garrodorId: Int,
    val resultElements: ArrayList<ElementDomainDao>,
) {
    fun run(scope: CoroutineScope): Boolean {
        val element = elements[index]
        val deferred = scope.async {
            RemoveElementOptionsCoroutine(viewModel, garrodorId, element, resultElements).run()
        }
        // ArrayList.add always returns true, so run always reports true.
        return deferreds.add(deferred)
    }
}
