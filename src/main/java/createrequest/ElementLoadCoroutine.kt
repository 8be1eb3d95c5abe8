/*
 * Picks a region level for one element from its label, then either starts an async option load at
 * that level or puts the element straight into failedElements. Province-level elements and
 * elements with no label always load. Lower levels load only when the element has a selected
 * value.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import text.StringUtils

class ElementLoadCoroutine(
    val selectedValues: ArrayList<Int?>,
    val index: Int,
    val elements: ArrayList<ElementDomainDao>,
    val deferreds: ArrayList<Deferred<Unit>>,
    val failedElements: ArrayList<ElementDomainDao>,
    val viewModel: ExternalDataViewModel,
) {
    fun run(scope: CoroutineScope): Boolean {
        // selectedValues and elements are read at the same index, so selectedValues needs at least
        // as many entries as elements.
        val selected = selectedValues[index]
        val element = elements[index]
        // These defaults leave an element with a null label at province level, with loading
        // allowed.
        var cityLevel = "Provinsi"
        var selectAny = true
        val label = element.label

        // Levels below the province are only loaded when a value is selected
        if (label != null) {
            if (StringUtils.contains(label, "Provinsi", false)) {
                cityLevel = "Provinsi"
            } else if (StringUtils.contains(label, "Kabupaten", false)) {
                cityLevel = "Kabupaten"
                if (selected == null) selectAny = false
            } else if (StringUtils.contains(label, "Kecamatan", false)) {
                cityLevel = "Kecamatan"
                if (selected == null) selectAny = false
            } else {
                cityLevel = "Desa"
                if (selected == null) selectAny = false
            }
        }

        // Both branches return the result of ArrayList.add, which is true. For example, a label
        // "Kecamatan X" with a null selection adds the element to failedElements without any
        // fetch.
        return if (selectAny) {
            val deferred = scope.async {
                LoadOptionsCoroutine(viewModel, cityLevel, selected, element, failedElements).run()
            }
            deferreds.add(deferred)
        } else {
            failedElements.add(element)
        }
    }
}
