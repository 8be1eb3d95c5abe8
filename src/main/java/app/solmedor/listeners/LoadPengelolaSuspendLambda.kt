/*
 * Refreshes pengelolaList for the selected request from a cache keyed by area and request id. The
 * key joins the stored area's kabupatenKotaId with selectedRequest's id. getCachedOrFetch gets
 * that key, the PengelolaTypeToken type and a SubmitSolmeDorReport built on the same repository
 * and key. Its result becomes a pengelolaState value.
 */
package app.solmedor.listeners

import android.text.TextUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.tax.sync.PengelolaTypeToken
import app.tax.sync.TaxAttachmentRepository as ReportSyncRepository
import app.tax.sync.SubmitSolmeDorReport
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.config.PreferenceStore
import f5.CacheKeys

internal suspend fun SolmeDorViewModel.loadPengelola() {
    // The list is cleared before the null check, so without a selected request it ends empty and
    // pengelolaState is left untouched.
    pengelolaList.clear()
    if (selectedRequest == null) return

    pengelolaState.j(IdleState())
    // repository must be a TaxAttachmentRepository, or this cast throws ClassCastException.
    val repo = repository as ReportSyncRepository
    val requestId = selectedRequest!!.id

    val area = PreferenceStore.getString("SELECTED_AREA")
    val localGovt: LocalGovtDomainDao? = if (!TextUtils.isEmpty(area)) {
        try {
            ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, area) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    val key = CacheKeys.join(localGovt!!.kabupatenKotaId, requestId)

    when (val result = repo.getCachedOrFetch<UserPelaporanSolmeDorDomainDao>(
        key,
        PengelolaTypeToken().type,
        SubmitSolmeDorReport(repo, key, null)
    )) {
        is ApiSuccess -> {
            val data = result.value as UserPelaporanSolmeDorDomainDao
            // The list is cleared again before adding, so it holds exactly this response's
            // pengelolas.
            pengelolaList.clear()
            pengelolaList.addAll(data.pengelolas)
            pengelolaState.j(Success(data))
        }

        is Failure -> {
            pengelolaState.j(ErrorState(result.error.throwable))
        }

        is ApiLoading -> {
            // A loading result is reported as EmptyState, not IdleState.
            pengelolaState.j(EmptyState())
        }
    }
}
