/*
 * Runs one numbered action against an MBLB report fragment; each instance holds a single action id
 * and carries it out when invoked. Ids 0 and 17 build an adapter, attach it to the attachment or
 * mineral list and return it. Every other id runs a side effect and returns Unit. Snackbar actions
 * hand another instance to ClickCallback or ScanTask, so ids chain: 3 carries 2, 4 carries 3 and 5
 * carries 4. Loading ids start coroutines on the fragment's view model with loadMblbReportList,
 * loadDraft and loadVerifiedTaxObjects.
 */
package app.tornetra.report

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import symevio.report.ui.AttachmentActionLambda as AttachmentListener
import app.report.AttachmentAdapter
import app.report.MineralAdapter
import app.resources5.StringResources
import app.resources.ViewIds
import app.callbacks.ClickCallback
import app.scan.ScanTask
import coroutine.CoroutineLauncher as CommonUtils
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import symevio.report.ui.showSnackbarNotification

/**
 * Implements () -> Any so that an instance can stand in as a plain callback. The result is the
 * installed adapter for ids 0 and 17 and Unit for any other id.
 */
class MblbReportActions(private val fragment: MblbReportFragment, private val actionId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            // The attachment listener gets the fragment together with 1, and the same adapter
            // instance that is placed on rvAttachments is returned.
            0 -> {
                val adapter = AttachmentAdapter(AttachmentListener(fragment, 1))
                fragment.binding.rvAttachments.adapter = adapter
                adapter
            }
            17 -> {
                val mineralAdapter = MineralAdapter(fragment.actionHandler)
                fragment.binding.rvMblb.adapter = mineralAdapter
                mineralAdapter
            }
            else -> {
                handleAction()
                Unit
            }
        }
    }

    private fun handleAction() {
        // The view model is read lazily, so the branches that never touch it (3, 4, 5, the submit
        // ids, 12, 14 and the fallback) never access fragment.viewModel.
        val currentViewModel by lazy { fragment.viewModel }
        when (actionId) {
            1 -> {
                // The id is read into a local before launching, so the coroutine works with the
                // value present at dispatch.
                val kabupatenId = currentViewModel.localGovtDomain.kabupatenKotaId
                currentViewModel.launchCoroutine { loadMblbReportList(currentViewModel, kabupatenId) }
            }
            2 -> {
                // A draft is loaded only for a positive draftId, and the id is copied before
                // launch. Verified tax objects are loaded in either case, through their own
                // launchCoroutine call.
                if (fragment.draftId > 0) {
                    val id = fragment.draftId
                    currentViewModel.launchCoroutine { loadDraft(currentViewModel, id) }
                }
                currentViewModel.launchCoroutine { loadVerifiedTaxObjects(currentViewModel) }
            }
            3 -> {
                // Id 3 anchors a terms-of-service reminder on the checkbox and attaches an
                // instance for id 2 as its action. The snackbar is stored on the fragment.
                val snackbarAction = ClickCallback(12, MblbReportActions(fragment, 2))
                fragment.snackbar = CommonUtils.showSnackbarNotification(fragment.binding.cbTermService, null, fragment.getString(StringResources.please_agree_term_service), snackbarAction)
            }
            4 -> {
                val snackbarAction = ClickCallback(10, MblbReportActions(fragment, 3))
                fragment.snackbar = CommonUtils.showSnackbarNotification(fragment.binding.rvAttachments, null, fragment.getString(StringResources.attach_doc_guide_desc), snackbarAction)
            }
            5 -> {
                // The calculations layout is made visible before the prompt appears. The scan task
                // carries 11 and an instance for id 4.
                val snackbarAction = ScanTask(11, fragment, MblbReportActions(fragment, 4))
                fragment.binding.layoutCalculations.visibility = View.VISIBLE
                fragment.snackbar = CommonUtils.showSnackbarNotification(fragment.binding.tvAddCalculation, null, "Klik tambah untuk membuat perhitungan", snackbarAction)
            }
            // Ids 6 and 7 both fetch operational hours for the current kabupatenKotaId, and ids 8
            // and 9 both load verified tax objects.
            6 -> {
                currentViewModel.fetchOperationalHour(currentViewModel.localGovtDomain.kabupatenKotaId)
            }
            7 -> {
                val kabupatenId = currentViewModel.localGovtDomain.kabupatenKotaId
                currentViewModel.fetchOperationalHour(kabupatenId)
            }
            8 -> {
                currentViewModel.launchCoroutine { loadVerifiedTaxObjects(currentViewModel) }
            }
            9 -> {
                currentViewModel.launchCoroutine { loadVerifiedTaxObjects(currentViewModel) }
            }
            // All four ids lead to the same fragment.submitReport call.
            10,
            13,
            15,
            16 -> {
                fragment.submitReport()
            }
            11 -> {
                fragment.resetActivity()
                // selectedWelreTix may be null, in which case the pass_data entry carries null.
                val bundle = bundleOf(
                    fragment.getString(StringResources.pass_data) to currentViewModel.selectedWelreTix?.identitasObjekPajak,
                    fragment.getString(StringResources.pass_id) to currentViewModel.localGovtDomain.kabupatenKotaId.toString()
                )
                // The activity is reset in every case, but navigation happens only while the
                // fragment still has a view.
                if (fragment.view != null) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(ViewIds.action_report_to_verif, bundle, null)
                }
            }
            12 -> {
                fragment.resetActivity()
                // isRedirectedHome is set before exitFragment is called.
                fragment.isRedirectedHome = true
                fragment.exitFragment()
            }
            14 -> {
                fragment.navigateUp()
            }
            else -> {
                fragment.checkPermissionAndPick()
            }
        }
    }
}
