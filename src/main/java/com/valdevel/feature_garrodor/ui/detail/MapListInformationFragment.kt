/*
 * Makes the information list a picker: openForm sends the chosen form as JSON under
 * "LIST_INFO_RESULT", which MapInformationFragment observes, then closes.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

open class MapListInformationFragment : ListInformationFragment() {

    override fun openForm(dao: FormBuilderDomainDao) {
        setResult(ValdevelApp.gson.toJson(dao), "LIST_INFO_RESULT")
        navigateUp()
    }

    companion object

}
