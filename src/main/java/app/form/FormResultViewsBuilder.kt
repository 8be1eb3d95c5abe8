/*
 * Appends a read-only rendering of each saved form result to the container, each in its own
 * LinearLayout that forwards clicks to FormBuilderClickListener. Each result's form is mapped
 * twice into domain forms tagged with the result id. When the element's privaRa lists element or
 * element-detail ids, coroutines copy the matching entries from one mapping into the other. A
 * nested FormBuilderFragment then renders that copy with mostly no-op callbacks, and grey 1dp
 * separators go between results.
 */
package app.form

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import app.formresult.FormResultMapper
import app.report.FormBuilderClickListener
import app.ui.DimensionUtils
import androidx.core.content.ContextCompat
import app.util.CurrencyFormatter
import coroutine.CoroutineLauncher
import app.resource.ids.ColorIds as ColorRes

class FormResultViewsBuilder(
    private val results: List<FormBuilderResultDao>,
    private val formBuilder: FormBuilderFragment,
    private val elementDomain: ElementDomainDao,
    private val container: LinearLayout
) {

    operator fun invoke() {
        val totalResults = results.size
        for (i in 0 until totalResults) {
            val result = results[i]
            val context = formBuilder.context

            val formContainer = LinearLayout(context).apply {
                CurrencyFormatter.setLayoutSize(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    this,
                    1
                )
                FormBuilderConstants.setMarginsWithDefaults(
                    this, 0, 0, 0, DimensionUtils.dpToPx(4), 0
                )
            }

            // A result with no form is skipped entirely, so it gets no container and no separator.
            val formDao = result.form
            if (formDao != null) {
                // The form is mapped twice: formResultDao is the filter source, and resultDomain
                // is the target that is rendered and passed to the callbacks.
                val formResultDao = FormResultMapper.mapFormToDomain(formDao)
                formResultDao.formResultId = result.formResultId
                val resultDomain = FormResultMapper.mapFormToDomain(formDao)
                resultDomain.formResultId = result.formResultId

                val localElement = elementDomain
                val privaRa = localElement.privaRa
                if (privaRa != null) {
                    // Only ids are taken from privaRa. An empty id list launches no filter, so
                    // that list stays as mapped.
                    val elementIds = privaRa.elements.map { it.id }
                    if (elementIds.isNotEmpty()) {
                        // The filter runs in a launched coroutine and is not awaited before the
                        // render below.
                        CoroutineLauncher.launch {
                            FilterElementsByIds(
                                resultDomain, formResultDao, elementIds
                            ).run()
                        }
                    }
                    val elementDetailIds = privaRa.elementDetails.map { it.id }
                    if (elementDetailIds.isNotEmpty()) {
                        CoroutineLauncher.launch {
                            FilterElementDetailsByIds(
                                resultDomain, formResultDao, elementDetailIds
                            ).run()
                        }
                    }
                }

                // The nested builder renders into formContainer as read-only, with formJenis and
                // method 0. Apart from type checks, only elementCallback does anything: it
                // forwards this element and result to the parent builder's elementCallback.
                FormBuilderFragment(
                    context = ValdevelApp.application,
                    fragmentManager = formBuilder.fragmentManager,
                    llContainer = formContainer,
                    localForm = resultDomain,
                    formJenis = 0,
                    method = 0,
                    readOnly = true,
                    preload = null,
                    groupCallback = DaoPairAction.ELEMENT_PAIR_ZERO,
                    mockCallback = NoOpIndexedAction.NOOP_INDEXED_ACTION,
                    actionCallback = DaoPairAction.ELEMENT_PAIR_ONE,
                    callback = NoOpElementAction.ELEMENT_ACTION_THREE,
                    placeCallback = NoOpElementAction.FORM_ACTION_FOUR,
                    onReadyCallback = NoOpAction.NOOP_ACTION,
                    onTextCallback = NoOpElementAction.ELEMENT_ACTION_FIVE,
                    detailCallback = NoOpElementAction.ELEMENT_ACTION_ZERO,
                    editingCallback = NoOpElementAction.ELEMENT_ACTION_ONE,
                    elementCallback = ElementDaoCallback(formBuilder, localElement, resultDomain),
                    dispatchutil = NoOpElementAction.ELEMENT_ACTION_TWO,
                    isPlaceReference = false
                ).render(0, true)

                // A click passes the parent builder, the element and this result's domain form to
                // FormBuilderClickListener with kind 3.
                formContainer.setOnClickListener(
                    FormBuilderClickListener(formBuilder, localElement, resultDomain, kind = 3)
                )

                container.addView(formContainer)

                // Separator between results, not after the last one.
                val isLastItem = i >= results.size - 1
                // Example: three results get separators after indices 0 and 1. At i = 2, i >= 2
                // holds, so nothing follows the last result.
                if (!isLastItem && results.size > 1) {
                    container.addView(View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimensionUtils.dpToPx(1)
                        )
                        setBackgroundColor(ContextCompat.getColor(context, ColorRes.grey_3))
                    })
                }
            }
        }
    }
}
