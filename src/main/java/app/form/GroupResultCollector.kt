package app.form

import com.valdevel.domain_form_builder.data.ResultDomainDao

/**
 * Collects group-builder results from every top-level element of the given
 * [fragment]'s form and adds them to [results].
 */
internal suspend fun collectGroupResults(
    fragment: FormBuilderFragment,
    results: ArrayList<com.valdevel.domain_form_builder.data.FormBuilderDomainDao>
) {
    // Only top-level elements are read, not officer elements.
    val elements = fragment.formData.elements
    for (element in elements) {
        // Appends without clearing, so calling this twice adds each result twice.
        results.addAll(element.groupBuilderResult)
    }
}
