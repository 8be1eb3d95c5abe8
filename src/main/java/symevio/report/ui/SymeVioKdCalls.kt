package symevio.report.ui

import android.view.View
import coroutine.CoroutineLauncher
import popup.SearchPopupHandle

// The guide of the report screens' action hubs (SymeVioReportLambda, MblbReportActions) under
// the names they call it by: the app's guide tip (CoroutineLauncher.showGuide).

/** Shows [description] (under [title]) pointing at [view]; a tap closes it and runs [onDismiss]. */
fun CoroutineLauncher.showTooltip(view: View, title: String?, description: String, onDismiss: () -> Unit): SearchPopupHandle? =
    showGuide(view, title, description, onDismiss)

fun CoroutineLauncher.showSnackbarNotification(view: View, title: String?, description: String, onDismiss: () -> Unit): SearchPopupHandle? =
    showGuide(view, title, description, onDismiss)

// The air tanah report's members under the names its action hub (SymeVioReportLambda) calls.

/** The tax object being reported. */
val com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel.welreTix
    get() = welreTixDao.value

/** The guide tip showing; kept where the screen keeps its popup, so a back press closes it first. */
var com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment.tooltip: SearchPopupHandle?
    get() = searchPopupHandle
    set(value) { searchPopupHandle = value }

var com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment.fromHome: Boolean
    get() = isFromHome
    set(value) { isFromHome = value }

/** Loads the form's data again: the attachments it takes and the object it was opened for. */
fun com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment.refreshForm() {
    val kabupatenKotaId = viewModel.localGovtDomain.kabupatenKotaId
    viewModel.loadAttachments(kabupatenKotaId)
    passData?.let { viewModel.getWelreTixByWelreTixId(kabupatenKotaId, it) }
}

/** Cancelling the report leaves it the way back does (with the save-as-draft question). */
fun com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment.Companion.handleCancel(
    fragment: com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
) = fragment.navigateUp()

/** Closes the guide tip showing, if any. */
fun com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment.Companion.dismissDialog(
    fragment: com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
) {
    fragment.tooltip?.dismiss()
}

/** Resumes air tanah draft [draftId]. */
@Suppress("UNUSED_PARAMETER")
fun LoadDraftCoroutine(model: com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel, draftId: Long, continuation: Any?): suspend () -> Unit =
    { model.loadDraft(draftId) }

/** Loads what the report form takes in the chosen area (its attachments). */
@Suppress("UNUSED_PARAMETER")
fun LoadReportDataCoroutine(model: com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel, continuation: Any?): suspend () -> Unit =
    { model.loadAttachments(model.localGovtDomain.kabupatenKotaId) }

/** Loads tax object [identitasObjekPajak] with its air tanah record and meters. */
@Suppress("UNUSED_PARAMETER")
fun LoadWelreTixAction(model: com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel, kabupatenKotaId: Int, identitasObjekPajak: String, continuation: Any?): suspend () -> Unit =
    { model.getWelreTixByWelreTixId(kabupatenKotaId, identitasObjekPajak) }
