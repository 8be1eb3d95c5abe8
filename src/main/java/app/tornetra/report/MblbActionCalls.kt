package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import resolver.ViewModelResolver
import app.config.ServerConfig

// The members the MBLB report's action hubs (MblbReportActions, MblbCalculationActions,
// loadVerifiedTaxObjects) call, pointed at what the report screen does that work with.

/** The cache key of [kabupatenKotaId]'s PAD configuration (its URL, as the other cached lists are keyed). */
fun ViewModelResolver.cacheKey(kabupatenKotaId: Int): String =
    "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pad-configuration"

/** Resumes MBLB draft [draftId] into the report's draft state. */
fun loadDraft(model: MblbReportViewModel, draftId: Long) = model.loadDraft(draftId)

fun MblbReportFragment.submitReport() = MblbReportFragment.submitReport(this)

fun MblbReportFragment.exitFragment() = MblbReportFragment.exitFragment(this)
