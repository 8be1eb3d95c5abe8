/*
 * TypeToken subclass capturing the generic type ArrayList<FormBuilderResultDao>.
 */
package app.garrodor.ticket

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import reflect.TypeToken

class FormResultListType : TypeToken<ArrayList<FormBuilderResultDao>>()
