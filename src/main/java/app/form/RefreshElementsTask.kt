/*
 * Sends form elements to presenter.storeResults, with the lists chosen by userRole. actionSelect
 * stores officerElements, 0 and actionDelete store elements, and any other role stores one new
 * list that holds elements followed by officerElements.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao

class RefreshElementsTask(
private val presenter: FormBuilderPresenter,
) {
                suspend fun execute() {
                    when (presenter.userRole) {
                        FormBuilderConstants.actionSelect -> presenter.formBuilder.officerElements?.let {
                            presenter.storeResults(it)
                        }
                        0, FormBuilderConstants.actionDelete -> presenter.formBuilder.elements?.let {
                            presenter.storeResults(it)
                        }
                        else -> {
                            // The lists are merged into a new list, so neither list on the form is
                            // changed, and a null list is skipped instead of failing.
                            val elements = arrayListOf<ElementDomainDao>()
                            presenter.formBuilder.elements?.let {
                                elements.addAll(it)
                            }
                            presenter.formBuilder.officerElements?.let {
                                elements.addAll(it)
                            }
                            presenter.storeResults(elements)
                        }
                    }
                }
}
