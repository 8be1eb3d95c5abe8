/*
 * Captures the full type ArrayList<OptionDomainDao> so Gson can deserialize option lists with
 * their element type.
 */
package app.form

import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.google.gson.reflect.TypeToken

class OptionListToken : TypeToken<ArrayList<OptionDomainDao>>()
