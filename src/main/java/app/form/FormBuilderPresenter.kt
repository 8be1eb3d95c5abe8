package app.form

/** The form's collector under the name its helpers (CollectElementResults, RefreshElementsTask, OptionSelectHandler) use. */
typealias FormBuilderPresenter = FormResultCollector
