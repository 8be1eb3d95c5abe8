package app.formbuilder

import app.api2.GovtFormApi
import app.report.ReportApi

/**
 * [ReportApi] over the form builder's HTTP interface [formApi] (AttachmentDefinitions builds it).
 */
class FormBuilderApi(override val formApi: GovtFormApi) : ReportApi
