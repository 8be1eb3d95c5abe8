/*
 * Gson TypeToken that captures ArrayList<FormBuilderResultDao>, so that generic list type can be
 * deserialized.
 */
package app.form

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.google.gson.reflect.TypeToken

class FormResultListType : TypeToken<ArrayList<FormBuilderResultDao>>()
