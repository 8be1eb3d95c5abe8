/*
 * Supplies the ArrayList<FormBuilderResultDao> runtime type that Gson needs to deserialize lists.
 */
package app.privara

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.google.gson.reflect.TypeToken

class FormResultListToken : TypeToken<ArrayList<FormBuilderResultDao>>()
