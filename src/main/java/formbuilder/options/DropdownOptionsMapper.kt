/*
 * Turns each OptionDao in a dropdown response into an OptionDomainDao and appends it to the
 * caller's options list, with the list index as orderNumber and status always set to 1. fill
 * throws if response is null and adds nothing when its data is null.
 */
package formbuilder.options

import com.valdevel.data_form_builder.data.OptionDao
import com.valdevel.data_form_builder.networking.response.DropdownBuilderResponse
import com.valdevel.domain_form_builder.data.OptionDomainDao

class DropdownOptionsMapper(
    var response: DropdownBuilderResponse?,
    private var options: ArrayList<OptionDomainDao>
) {
    fun fill() {
        if (this.response!!.data != null) {
            val size = (this.response!!.data as ArrayList<*>).size

            for (i in 0 until size) {
                val optionDao = (this.response!!.data as ArrayList<*>)[i] as OptionDao
                val optionDomainDao = OptionDomainDao()
                // optionId is value parsed as an integer, or -1 when value is null or not numeric:
                // "7" gives 7, and "abc" prints a stack trace and keeps -1.
                var id = -1
                val value = optionDao.value
                if (value != null) {
                    try {
                        id = value.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                optionDomainDao.optionId = id
                // A null value or text is joined as the word null; value 7 with text Ya gives
                // 7;Ya.
                optionDomainDao.value = optionDao.value + ";" + optionDao.text
                optionDomainDao.text = optionDao.text
                optionDomainDao.orderNumber = i
                optionDomainDao.status = 1
                options.add(optionDomainDao)
            }

        }

    }
}
