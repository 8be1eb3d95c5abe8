/*
 * Captures ArrayList<FormBuilderDomainDao> as a runtime type for Gson deserialization.
 */
package app.privara

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.google.gson.reflect.TypeToken

class DomainDaoListToken : TypeToken<ArrayList<FormBuilderDomainDao>>()
