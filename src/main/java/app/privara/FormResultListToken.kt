package app.privara

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Declares a list type of FormBuilderResultDao values.
 */
class FormResultListToken : a_2<ArrayList<FormBuilderResultDao>>()
