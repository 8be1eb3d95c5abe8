/*
 * Holds a list of elements and a FormBuilderRenderer and, when run as a suspend lambda, hands each
 * element to updateElement. ViewStateObserver runs it through runBlocking.
 */
package app.group

import app.form.FormBuilderRenderer
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlinx.coroutines.CoroutineScope

/**
         * Applies every loaded element to the form builder.
         */
        class ElementListSaver(
            private val elements: List<ElementDomainDao>,
            private val formBuilder: FormBuilderRenderer
        ) : suspend (CoroutineScope) -> Unit {
            /**
             * Updates go in list order. An empty list leaves the form unchanged.
             */
            override suspend fun invoke(scope: CoroutineScope) {
                for (element in elements) {
                    formBuilder.updateElement(element)
                }
            }
        }
