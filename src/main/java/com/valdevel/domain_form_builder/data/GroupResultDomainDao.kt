package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * The result a group form screen hands back to its parent form: the position of the group
 * entry, the filled group form, and whether the entry was deleted.
 */
@Keep
data class GroupResultDomainDao(
    var selectedPosition: Int = 0,
    var formBuilderDomainDao: FormBuilderDomainDao = FormBuilderDomainDao(),
    var isDeleted: Boolean = false,
)
