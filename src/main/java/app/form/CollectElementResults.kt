/*
 * Walks the element lists that the presenter's userRole selects, passes each element to
 * presenter.checkOption with the validateOnly flag, and folds every reply into two outputs that
 * the caller owns. The caller creates valid and results, calls execute, then reads both; execute
 * can only set valid to false, never back to true, so the caller must start it at true for it to
 * mean that all checks passed. A Boolean reply is a check outcome, an ElementDomainDao reply adds
 * its non-null elementResult to results, and a null reply or any other type is ignored.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

import kotlin.jvm.internal.Ref

class CollectElementResults(
        private val presenter: FormBuilderPresenter,
        private val formDao: FormBuilderDomainDao,
        private val validateOnly: Boolean,
        private val valid: Ref.BooleanRef,
        private val results: ArrayList<ElementResultDomainDao>,
) {
                suspend fun execute() {
                    // Role picks the lists: actionSelect walks officerElements only, 0 and
                    // actionDelete walk elements only, and any other role walks elements and then
                    // officerElements, so in that case results holds the element results before
                    // the officer ones.
                    when (presenter.userRole) {
                        FormBuilderConstants.actionSelect -> {
                            // For example, if three elements reply true, false and an
                            // ElementDomainDao with a result, valid ends false and results gains
                            // one entry.
                            formDao.officerElements.forEach { dao ->
                                presenter.checkOption(dao, validateOnly)?.let { res ->
                                    when (res) {
                                        is Boolean -> if (!res) valid.element = false
                                        is ElementDomainDao -> res.elementResult?.let { result ->
                                            results.add(result)
                                        }
                                    }
                                }
                            }
                        }
                        0 -> {
                            formDao.elements.forEach { dao ->
                                presenter.checkOption(dao, validateOnly)?.let { res ->
                                    when (res) {
                                        is Boolean -> if (!res) valid.element = false
                                        is ElementDomainDao -> res.elementResult?.let { result ->
                                            results.add(result)
                                        }
                                    }
                                }
                            }
                        }
                        FormBuilderConstants.actionDelete -> {
                            formDao.elements.forEach { dao ->
                                presenter.checkOption(dao, validateOnly)?.let { res ->
                                    when (res) {
                                        is Boolean -> if (!res) valid.element = false
                                        is ElementDomainDao -> res.elementResult?.let { result ->
                                            results.add(result)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            if (formDao.elements.size > 0) {
                                formDao.elements.forEach { dao ->
                                    presenter.checkOption(dao, validateOnly)?.let { res ->
                                        when (res) {
                                            is Boolean -> if (!res) valid.element = false
                                            is ElementDomainDao -> res.elementResult?.let { result ->
                                                results.add(result)
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after the elements loop, so on a failure in either list valid
                            // still ends false, because nothing here resets it.
                            if (formDao.officerElements.size > 0) {
                                formDao.officerElements.forEach { dao ->
                                    presenter.checkOption(dao, validateOnly)?.let { res ->
                                        when (res) {
                                            is Boolean -> if (!res) valid.element = false
                                            is ElementDomainDao -> res.elementResult?.let { result ->
                                                results.add(result)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
}
