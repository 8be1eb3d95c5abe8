package app.form

import com.valdevel.domain_form_builder.data.OptionDomainDao

/** Captures the generic type `List<OptionDomainDao>`. */
internal class OptionDomainListToken : com.google.gson.reflect.TypeToken<List<OptionDomainDao>>()
