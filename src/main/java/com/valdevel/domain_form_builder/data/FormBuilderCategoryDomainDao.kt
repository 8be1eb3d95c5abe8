package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * A ticket category's form builder detail (its attachment form), as cached by the category
 * detail request. The cache is read back by type only; no field of it is read.
 */
@Keep
class FormBuilderCategoryDomainDao
