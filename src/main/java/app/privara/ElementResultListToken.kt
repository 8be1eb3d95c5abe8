package app.privara

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Its b is passed to gson.fromJson as the target list type.
 */
class ElementResultListToken : a_2<ArrayList<FormBuilderResultDao>>()
