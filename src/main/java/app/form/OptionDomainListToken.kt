package app.form

import com.valdevel.domain_form_builder.data.OptionDomainDao

/** Captures the generic type `List<OptionDomainDao>`. */
internal class OptionDomainListToken : lf.a_2<List<OptionDomainDao>>()
