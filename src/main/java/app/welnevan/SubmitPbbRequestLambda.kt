/*
 * Suspend function object that validates attachments and then submits the view model's request,
 * reporting on submitStatus. It marks submitStatus as loading, waits 100 ms, and collects the
 * names of attachments with status 1 and no file path; any such name produces an ErrorState. A
 * request that already has a non-zero id is submitted directly. Otherwise the request is populated
 * and saved with savePbbRequest. It then receives the server's identifiers and is handed to
 * SavePbbRequestLambda through launchCoroutine.
 */
package app.welnevan

import android.text.TextUtils
import talberel.TaxUrls
import app.fragment.actions.ErrorState
import app.livedata.loaded
import app.livedata.loading
import app.resources5.StringResources
import result.ApiResult
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlinx.coroutines.delay

internal class SubmitPbbRequestLambda(
    private val viewModel: WelneVanViewModel,
    private val taxRegionCode: Int,
    private val kecamatanCode: Int,
    private val kelurahanCode: String,
    private val subDistrictCode: String,
    private val streetName: String,
    private val rtNumber: Int,
    private val rwNumber: Int,
    private val landCertificateNumber: String,
    private val buildingCertificateNumber: String,
    private val landCertificateType: String,
    private val buildingCertificateType: String,
    private val taxRegionName: String,
    private val kecamatanName: String,
    private val kodeJenisPelayanan: String,
    private val taxYear: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.submitStatus.loading()
        delay(100L)
        val list = ArrayList<String>()
        // A null attachments value adds no names, so validation passes.
        val attachments = viewModel.attachments.value
        if (attachments != null) {
            // Attachments with status 1 and no file path are reported as incomplete
            val files = ArrayList<TaxAttachmentDomainDao>()
            for (dao in attachments) {
                if (dao.status == 1) {
                    if (TextUtils.isEmpty(
                            dao.filePath,
                        )
                    ) {
                        files.add(dao)
                    }
                }
            }

            // The empty-string prefix turns each name into text, so a null name appears as the
            // word null in the message.
            val result = files.map { "" + it.nama }
            list.addAll(result)
        }
        if (list.size != 0) {
            // The message is the attach_uncomplete string, a space, then the names joined by a
            // comma and a space. For example, names A and B give the text followed by "A, B".
            val error = Throwable(
                ValdevelApp.context.getString(
                    StringResources.attach_uncomplete,
                ) + " " + list.joinToString(", "),
            )
            val errorState = ErrorState(
                error,
            )
            viewModel.submitStatus.value = errorState
        } else {
            val request = viewModel.requestServiceDao

            // The success branch below copies the server's id into this request. A later
            // invocation with the same request therefore skips populating and saving and submits
            // it directly.
            if (request.id != 0) {
                viewModel.submitRequest(request)
                return
            }
            viewModel.populateRequest(
                taxRegionCode,
                kecamatanCode,
                kelurahanCode,
                subDistrictCode,
                streetName,
                rtNumber,
                rwNumber,
                landCertificateNumber,
                buildingCertificateNumber,
                landCertificateType,
                buildingCertificateType,
                taxRegionName,
                kecamatanName,
                kodeJenisPelayanan,
            )
            val result =
                viewModel.taxServicesUseCase.savePbbRequest(
                    TaxUrls.TAX_CODE,
                    taxYear,
                    viewModel.requestServiceDao,
                )
            if (result is ApiResult.Success) {
                val savedDao = result.value
                // Only id, ticketId, jenisPajak and kabupatenKotaId are copied back; the locally
                // populated fields stay as they were sent.
                viewModel.requestServiceDao.id = savedDao.id
                viewModel.requestServiceDao.ticketId =
                    savedDao.ticketId
                viewModel.requestServiceDao.jenisPajak =
                    savedDao.jenisPajak
                viewModel.requestServiceDao.kabupatenKotaId =
                    savedDao.kabupatenKotaId
                // The attachment-status step and the final submit are passed to
                // viewModel.launchCoroutine, not awaited here, and submitStatus is not changed on
                // this branch.
                viewModel.launchCoroutine(
                    SavePbbRequestLambda(
                        viewModel,
                        savedDao,
                    ),
                )
            }
            if (result is ApiResult.Failure) {
                viewModel.submitStatus.value = ErrorState(
                    result.error.throwable,
                )
            }
            // ApiLoading ends the loading state through loaded(), with no result and no error.
            if (result is ApiResult.ApiLoading) {
                viewModel.submitStatus.loaded()
            }
        }
    }
}
