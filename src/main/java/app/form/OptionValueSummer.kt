package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import java.math.BigDecimal

/**
 * Sums [nilai] across every option of [element] whose [value] is contained
 * in [selectedValues], added onto [initialTotal] and returned.
 */
internal suspend fun sumSelectedOptions(
    element: ElementDomainDao,
    selectedValues: ArrayList<String>,
    initialTotal: BigDecimal
): BigDecimal {
    var result = initialTotal
    val elementOptions = element.options
    // Each option counts once, even if its value appears several times in selectedValues. Example:
    // initialTotal 10, options A=2 and B=3, selected [A, B] gives 15.
    for (optionDao in elementOptions) {
        // selected options are the ones being calculated
        if (selectedValues.contains(optionDao.value)) {
            result = result.add(optionDao.nilai)
        }
    }
    return result
}
