/*
 * A shared callback that takes an element and its form builder and does nothing. It serves callers
 * that require a two-argument listener.
 */
package app.group

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object NoOpBinaryLambda : Function2<ElementDomainDao, FormBuilderDomainDao, Unit> {
            // No op
            override fun invoke(
                element: ElementDomainDao,
                formBuilder: FormBuilderDomainDao
            ) {
            }
        }
