package app.privara

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Its b is the target type for the JSON round-trip copy.
 */
class DomainDaoListToken : a_2<ArrayList<FormBuilderDomainDao>>()
