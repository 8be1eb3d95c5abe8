package app.wrapper

/**
 * The form builder's data-source use case that [com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel]
 * holds (Koin gives it, wrapping the ReportApi).
 */
interface DataSourceHolder {
    /** The options of an area dropdown at [level] (Provinsi, Kabupaten, Kecamatan, Desa) under [parentId]. */
    suspend fun fetchOptions(level: String, parentId: Int?): result.ApiResult<ArrayList<com.valdevel.domain_form_builder.data.OptionDomainDao>>

    /** The records of an external-data element's source form ([formId] the form asking). */
    suspend fun fetchExternalData(formId: Int, element: com.valdevel.domain_form_builder.data.ElementDomainDao): result.ApiResult<ArrayList<com.valdevel.domain_form_builder.data.FormBuilderDomainDao>>

    /** The options of dropdown element [elementId] of form [formId] from its dropdown source. */
    suspend fun fetchOptionsForElement(formId: Int, elementId: Int): result.ApiResult<ArrayList<com.valdevel.domain_form_builder.data.OptionDomainDao>>
}
