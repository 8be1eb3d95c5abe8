package app.report

/**
 * The form builder's data-source requests (dropdown options, area lists) that the form screens
 * reach through Koin; AttachmentModule binds it to a [app.formbuilder.FormBuilderApi].
 */
interface ReportApi {
    /** The form builder's HTTP interface the requests go through. */
    val formApi: app.api2.GovtFormApi
}
