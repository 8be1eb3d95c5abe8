/*
 * Runs the SymeVio report screen's one-shot actions, each selected by the id the lambda is built
 * with. Id 0 installs a new attachment adapter and returns it, and every other id runs perform and
 * returns Unit. Ids 6, 5 and 4 form a guide: each shows a tooltip on one view and hands a lambda
 * for the next id to the tooltip's callback, so the walkthrough goes water meters, attachments,
 * terms, then id 3, which loads the data. Other ids reload data, dismiss dialogs, navigate to
 * verification or exit.
 */
package symevio.report.ui

import android.view.View
import app.callbacks.ClickCallback
import coroutine.CoroutineLauncher as TooltipHelper
import app.scan.ScanTask
import symevio.report.ui.WaterMeterItemListener
import androidx.navigation.fragment.NavHostFragment
import app.report.AttachmentAdapter
import app.report.WaterMeterAdapter
import app.resources5.StringResources
import app.resources.ViewIds
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem
import com.google.android.play.core.assetpacks.MapConverter
import text.StringUtils

class SymeVioReportLambda(val fragment: SymeVioReportFragment, val id: Int) : () -> Any? {

    fun perform() {
        // Id 0 is not matched here and would fall to refreshForm, but invoke handles 0 itself; ids
        // below 0 or above 15 also refresh the form.
        when (id) {
            1 -> SymeVioReportFragment.handleCancel(fragment)
            2 -> {
                val model = fragment.viewModel
                val kabupatenKotaId = fragment.viewModel.localGovtDomain.kabupatenKotaId
                model.launchCoroutine(LoadRegionDataCoroutine(model, kabupatenKotaId, null))
            }
            3 -> {
                // A saved draft is only loaded when one exists
                if (fragment.draftId > 0L) {
                    val model = fragment.viewModel
                    val draftId = fragment.draftId
                    model.launchCoroutine(LoadDraftCoroutine(model, draftId, null))
                }
                // Both the draft load and the report-data load are launched, and nothing here
                // waits for the draft before the report load starts.
                val model = fragment.viewModel
                model.launchCoroutine(LoadReportDataCoroutine(model, null))
            }
            4 -> {
                // Guide tooltip; the next step runs through its callback
                val next = SymeVioReportLambda(fragment, 3)
                // The returned tooltip is kept on the fragment, replacing any earlier one, so the
                // fragment holds whichever tooltip was shown last.
                fragment.tooltip = TooltipHelper.showTooltip(
                    fragment.binding.termsCheckBox,
                    null,
                    fragment.getString(StringResources.please_agree_term_service),
                    ClickCallback(6, next)
                )
            }
            5 -> {
                val next = SymeVioReportLambda(fragment, 4)
                fragment.tooltip = TooltipHelper.showTooltip(
                    fragment.binding.attachmentRecycler,
                    null,
                    fragment.getString(StringResources.attach_doc_guide_desc),
                    ClickCallback(4, next)
                )
            }
            6 -> {
                val next = SymeVioReportLambda(fragment, 5)
                // Sample rows shown while the water meter guide is visible
                val list = IntRange(0, 3).map { index ->
                    WaterMeterAdapterItem(1, StringUtils.padStart(index.toString(), 2))
                }
                val items = ArrayList(list)
                // Both views are forced visible before the tooltip is anchored to the recycler.
                fragment.binding.waterMeterRecycler.visibility = View.VISIBLE
                fragment.binding.waterMeterLabel.visibility = View.VISIBLE
                fragment.binding.waterMeterRecycler.adapter = WaterMeterAdapter(items, WaterMeterItemListener(fragment))
                fragment.tooltip = TooltipHelper.showTooltip(
                    fragment.binding.waterMeterRecycler,
                    null,
                    "1. Centang untuk menambahkan water meter\n2. Klik ubah untuk mengisi data pelaporan",
                    ScanTask(9, fragment, next)
                )
            }
            7 -> {
                val model = fragment.viewModel
                model.launchCoroutine(LoadReportDataCoroutine(model, null))
            }
            8 -> {
                val model = fragment.viewModel
                model.launchCoroutine(LoadReportDataCoroutine(model, null))
            }
            9 -> {
                val model = fragment.viewModel
                val kabupatenKotaId = fragment.viewModel.localGovtDomain.kabupatenKotaId
                val welreTix = fragment.viewModel.welreTix
                // A missing tax-object record or identity falls back to an empty string; ids 9 and
                // 10 launch the same load.
                val identitasObjekPajak = welreTix?.identitasObjekPajak
                model.launchCoroutine(LoadWelreTixAction(model, kabupatenKotaId, identitasObjekPajak ?: "", null))
            }
            10 -> {
                val model = fragment.viewModel
                val kabupatenKotaId = fragment.viewModel.localGovtDomain.kabupatenKotaId
                val welreTix = fragment.viewModel.welreTix
                val identitasObjekPajak = welreTix?.identitasObjekPajak
                model.launchCoroutine(LoadWelreTixAction(model, kabupatenKotaId, identitasObjekPajak ?: "", null))
            }
            11 -> SymeVioReportFragment.dismissDialog(fragment)
            12 -> {
                fragment.resetActivity()
                // The bundle keys come from string resources: pass_data carries the tax-object
                // identity, which may be null, and pass_id carries the region id as text.
                val string = fragment.getString(StringResources.pass_data)
                val identitasObjekPajak2 = fragment.viewModel.welreTix?.identitasObjekPajak
                val string2 = fragment.getString(StringResources.pass_id)
                val string3 = fragment.viewModel.localGovtDomain.kabupatenKotaId.toString()
                val bundleOf = androidx.core.os.bundleOf(Pair(string, identitasObjekPajak2), Pair(string2, string3))
                // Navigation is skipped when the fragment has no view, so a call after the view is
                // gone does nothing.
                if (fragment.view != null) {
                    NavHostFragment.findNavController(fragment).navigate(ViewIds.action_report_to_verif, bundleOf, null)
                }
            }
            13 -> {
                fragment.resetActivity()
                // fromHome is set before exitScreen, so the exit already sees it.
                fragment.fromHome = true
                SymeVioReportFragment.exitScreen(fragment)
            }
            14 -> SymeVioReportFragment.dismissDialog(fragment)
            15 -> SymeVioReportFragment.dismissDialog(fragment)
            else -> fragment.refreshForm()
        }
    }

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // The adapter is attached to the attachment list and also returned, giving the
                // caller the same instance.
                val adapter = AttachmentAdapter(AttachmentActionLambda(fragment, 0))
                fragment.binding.attachmentRecycler.adapter = adapter
                adapter
            }
            1 -> { perform(); Unit }
            2 -> { perform(); Unit }
            3 -> { perform(); Unit }
            4 -> { perform(); Unit }
            5 -> { perform(); Unit }
            6 -> { perform(); Unit }
            7 -> { perform(); Unit }
            8 -> { perform(); Unit }
            9 -> { perform(); Unit }
            10 -> { perform(); Unit }
            11 -> { perform(); Unit }
            12 -> { perform(); Unit }
            13 -> { perform(); Unit }
            14 -> { perform(); Unit }
            15 -> { perform(); Unit }
            else -> { perform(); Unit }
        }
    }
}
