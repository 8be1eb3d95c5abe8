/*
 * Turns each AreaDao in an area response into an OptionDomainDao and appends it to the caller's
 * options list, with the list index as orderNumber. fill throws if response is null and adds
 * nothing when its data is null; nothing checks for duplicates, so calling fill twice appends
 * every option twice.
 */
package formbuilder.options

import com.valdevel.data_form_builder.data.AreaDao
import com.valdevel.data_form_builder.networking.response.AreaFormBuilderResponse
import com.valdevel.domain_form_builder.data.OptionDomainDao

class AreaOptionsMapper(
    var response: AreaFormBuilderResponse?,
    private var options: ArrayList<OptionDomainDao>
) {
    fun fill() {
        if (this.response!!.data != null) {
            val size = (this.response!!.data as ArrayList<*>).size

            for (i in 0 until size) {
                // Throws ClassCastException if data is not an ArrayList or an element is not an
                // AreaDao.
                var areaDao = (this.response!!.data as ArrayList<*>)[i] as AreaDao
                val optionDao = OptionDomainDao()
                optionDao.optionId = areaDao.id
                var name = areaDao.name
                // value joins id, code and the unprefixed name with semicolons, e.g.
                // 12;3201;Bogor.
                optionDao.value = areaDao.id.toString() + ";" + areaDao.code + ";" + areaDao.name
                // Only areas with a positive provinsiId get a prefix on the display text: type 1
                // gives Kabupaten and any other type gives Kota, e.g. type 2 with name Bogor shows
                // Kota Bogor.
                if (areaDao.provinsiId > 0) {
                    if (areaDao.type == 1) {
                        name = "Kabupaten $name"
                    } else {
                        name = "Kota $name"
                    }
                }

                optionDao.text = name
                optionDao.orderNumber = i
                optionDao.status = areaDao.status
                options.add(optionDao)
            }

        }

    }
}
