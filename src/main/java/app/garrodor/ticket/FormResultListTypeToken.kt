/*
 * Gson type token describing an ArrayList of FormBuilderResultDao for generic deserialization.
 */
package app.garrodor.ticket

import com.valdevel.data_form_builder.data.FormBuilderResultDao

internal class FormResultListTypeToken : com.google.gson.reflect.TypeToken<java.util.ArrayList<FormBuilderResultDao>>()
