package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * The option id a dependent element's options are loaded by, read from the parent element's stored
 * answer: the number before the first ";" of the value, else the id of the option holding that
 * value; null when the parent has no answer.
 */
object FormBuilderLogger {
    @JvmStatic
    fun resolveOptionId(parent: ElementDomainDao): Int? {
        val value = parent.elementResult?.value ?: return null
        value.substringBefore(";").toIntOrNull()?.takeIf { value.contains(";") }?.let { return it }
        return parent.options.firstOrNull { it.value == value }?.optionId
    }

    @JvmStatic
    fun resolveValue(parent: ElementDomainDao): Int? = resolveOptionId(parent)
}
