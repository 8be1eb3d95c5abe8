/*
 * Writes the original data of every checked item that has non-empty original data into the element
 * result as one list string. When no item qualifies, the result is left unchanged.
 */
package app.privara

import android.text.TextUtils
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel

class BuildCheckedDataValue(
    private val viewModel: PrivaRaViewModel, private val elementResult: ElementResultDomainDao
) {
    suspend operator fun invoke() {
        val checkedItems = viewModel.dataList.filter { it.checked }
        val selectedList = checkedItems.filter { !TextUtils.isEmpty(it.formResultOriginalData) }
        val checkedForms = selectedList.map { it.formResultOriginalData }
        if (checkedForms.isNotEmpty()) {
            // Uses the list's string form, so entries a and b give "[a, b]".
            val value = "$checkedForms"
            elementResult.rawValue = value
            elementResult.value = value
        }
    }
}
