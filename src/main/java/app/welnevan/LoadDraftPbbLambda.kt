/*
 * Suspend function object that loads a draft by id and spreads its saved selections over the view
 * model's state holders. When callDraft already holds a value, it returns without calling the use
 * case. On success it posts false to callDraftState. It rebuilds the service type, kecamatan,
 * kelurahan, decision type and attachment list objects from the draft's fields and posts each one.
 * It then sets nomorUrutOptions to Success with the whole draft. On failure it sets an ErrorState
 * carrying the draft-load message.
 */
package app.welnevan

import android.text.TextUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import messages.ErrorMessages
import result.ApiResult
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

internal class LoadDraftPbbLambda(
    private val viewModel: WelneVanViewModel,
    private val draftId: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A non-null callDraft value skips the request entirely and leaves every state holder
        // untouched.
        if (viewModel.callDraft.value != null) {
            return
        }
        val result = viewModel.taxServicesUseCase.syncWelneVanDraft(draftId)
        if (result is ApiResult.Success) {
            val draft = result.value
            // postValue schedules delivery on the main thread, so observers may see these posted
            // values after nomorUrutOptions is set directly below.
            viewModel.callDraftState.postValue(false)
            val serviceDao = draft.pbbRequestServiceDomainDao
            if (serviceDao != null) {
                val detailDao = serviceDao.detail
                if (detailDao != null) {
                    if (detailDao.namaJenisPelayanan != null) {
                        // Only the name is copied into a fresh object, so its other fields keep
                        // their defaults. Each of these objects is posted only when its source
                        // field is non-null.
                        val layananDomainDao = JenisPelayananDomainDao()
                        layananDomainDao.namaJenisPelayanan = detailDao.namaJenisPelayanan
                        viewModel.jenisPelayananState.postValue(layananDomainDao)
                    }
                    if (detailDao.kodeKecamatan != null) {
                        val kecamatanDomainDao = KecamatanDomainDao()
                        kecamatanDomainDao.kode = detailDao.kodeKecamatan
                        viewModel.selectedKecamatanState.postValue(kecamatanDomainDao)
                    }
                    if (detailDao.kodeKelurahan != null) {
                        val kelurahanDomainDao = KelurahanDomainDao()
                        kelurahanDomainDao.kode = detailDao.kodeKelurahan
                        viewModel.selectedKelurahanState.postValue(kelurahanDomainDao)
                    }
                }
                if (serviceDao.namaJenisKeputusan != null) {
                    val keputusanDomainDao = JenisKeputusanDomainDao()
                    keputusanDomainDao.namaJenisKeputusan =
                        serviceDao.namaJenisKeputusan
                    // The decision code is copied without its own null check, so a draft with a
                    // name but no code posts a null code.
                    keputusanDomainDao.kodeJenisKeputusan =
                        serviceDao.kodeJenisKeputusan
                    viewModel.jenisKeputusanState.postValue(keputusanDomainDao)
                }
                // documentDomainDaos holds the attachments as a JSON string, decoded with
                // TaxAttachmentListType. Malformed JSON is printed, and attachmentsState keeps its
                // previous value.
                if (!serviceDao.documentDomainDaos.isNullOrEmpty()) {
                    try {
                        val arrayList = ValdevelApp.gson.fromJson<Any>(
                            serviceDao.documentDomainDaos,
                            TaxAttachmentListType().type,
                        ) as ArrayList<TaxAttachmentDomainDao>
                        viewModel.attachmentsState.postValue(arrayList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Success is set even when the draft has no service data; in that case no other state
            // is posted.
            viewModel.nomorUrutOptions.value = Success(
                draft,
            )
        }
        if (result is ApiResult.Failure) {
            viewModel.nomorUrutOptions.value = ErrorState(
                Throwable(ErrorMessages.draftLoad()),
            )
        }
    }
}
