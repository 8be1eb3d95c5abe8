/*
 * Captures ArrayList<FormBuilderResultDao> as a runtime type for Gson list deserialization.
 */
package app.privara

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.google.gson.reflect.TypeToken

class ElementResultListToken : TypeToken<ArrayList<FormBuilderResultDao>>()
