/*
 * Adds the parsed nilai of every element and officer element result to a starting total, skipping
 * elements without a result or nilai.
 */
package app.form

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.math.BigDecimal

/**
 * A nilai that BigDecimal cannot parse is logged and skipped, so a start of 10 with "2.5" and
 * "abc" returns 12.5. A null start makes every `!!` throw inside the try, so null comes back.
 */
internal fun calculateElementSum(form: FormBuilderDomainDao, total: BigDecimal?): BigDecimal? {
    var total = total
    if (form.elements.size > 0) {
        for (element in form.elements) {
            element.elementResult?.let { result ->
                result.nilai?.let { nilai ->
                    try {
                        total = total!! + BigDecimal(nilai)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    if (form.officerElements.size > 0) {
        for (element in form.officerElements) {
            element.elementResult?.let { result ->
                result.nilai?.let { nilai ->
                    try {
                        total = total!! + BigDecimal(nilai)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    return total
}
