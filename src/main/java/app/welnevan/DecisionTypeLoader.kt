/*
 * Loads the decision types for the selected object, year and service type into the view model and
 * publishes them as spinner labels on decisionTypeOptions. invoke maps the spinner position to
 * jenisPelayananList to get the service code and fetches through the repository behind
 * taxServicesUseCase. On success it replaces jenisKeputusanList with the response. While the
 * result is still loading, or after a failure, it fills jenisKeputusanList with fixed entries
 * chosen by service code. setList then turns the list into labels with a prompt in front.
 */
package app.welnevan

import android.text.TextUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import app.resources5.StringResources
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository as ReportSyncRepository
import ui.LoadingIndicator
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Locale
import kotlinx.coroutines.delay

data class DecisionTypeLoader(
    private val viewModel: WelneVanViewModel,
    private val position: Int,
    private val year: Int,
    private val objectId: Int,
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.decisionTypeOptions)

        delay(100)

        // Spinner position p maps to index p - 1, as slot 0 of the spinner holds the prompt;
        // position 2 reads the second service type.
        val jenisPelId = viewModel.jenisPelayananList[position - 1].kodeJenisPelayanan
        val service = viewModel.taxServicesUseCase as SymeVioListRepository
        // Throws ClassCastException unless the use case is an SymeVioListRepository backed by a
        // ReportSyncRepository.
        val list = service.repository as ReportSyncRepository

        when (val response =
            list.fetchPermohonanJenisKeputusan(year, objectId, jenisPelId)) {
            is ApiLoading -> {
                // The shared list is cleared in every branch before it is filled, so repeated
                // calls do not pile up entries.
                viewModel.jenisKeputusanList.clear()

                // fall back to the fixed decision types of the selected service
                if (TextUtils.isEmpty(jenisPelId)) {
                    LoadingIndicator.postLoading(viewModel.decisionTypeOptions)
                } else {
                    // Codes "05", "07" and "08" each add one entry and "13" adds two; any other
                    // code leaves the list empty.
                    if (jenisPelId == "05") {
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "07") {

                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "08") {

                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "13") {

                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "W", "SURAT KETERANGAN NJOP", year, 1)
                        )
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "X", "SURAT KETERANGAN LUNAS", year, 1)
                        )
                    }

                    // An unknown code leaves the list empty, and decisionTypeOptions is put back
                    // to loading rather than given an empty list.
                    if (viewModel.jenisKeputusanList.size > 0) {
                        viewModel.decisionTypeOptions.value =
                            SuccessState(
                                setList(viewModel.jenisKeputusanList)
                            )
                    } else {
                        LoadingIndicator.postLoading(viewModel.decisionTypeOptions)
                    }
                }
            }

            is Success -> {
                viewModel.jenisKeputusanList.clear()
                // The response replaces the list entirely, and its order becomes the spinner
                // order.
                viewModel.jenisKeputusanList.addAll(response.value)

                viewModel.decisionTypeOptions.value =
                    SuccessState(
                        setList(viewModel.jenisKeputusanList)
                    )

            }

            is Failure -> {
                viewModel.jenisKeputusanList.clear()

                // fall back to the fixed decision types of the selected service
                if (TextUtils.isEmpty(jenisPelId)) {
                    // Without a service code there is nothing to fall back to, so the failure is
                    // reported as is.
                    viewModel.decisionTypeOptions.value = ErrorState(response.error.throwable)
                } else {

                    if (jenisPelId == "05") {
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "07") {
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "08") {
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "A", "SPPT", year, 1)
                        )
                    } else if (jenisPelId == "13") {
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "W", "SURAT KETERANGAN NJOP", year, 1)
                        )
                        viewModel.jenisKeputusanList.add(
                            JenisKeputusanDomainDao(objectId, "X", "SURAT KETERANGAN LUNAS", year, 1)
                        )
                    }

                    // A known code hides the failure: for "13" the two fixed entries are shown as
                    // a three-item spinner with the prompt first.
                    if (viewModel.jenisKeputusanList.size > 0) {
                        viewModel.decisionTypeOptions.value =
                            SuccessState(
                                setList(viewModel.jenisKeputusanList)
                            )
                    } else {
                        // Only codes with no fixed entries surface the error.
                        viewModel.decisionTypeOptions.value =
                            ErrorState(
                                response.error.throwable
                            )
                    }
                }
            }
        }
    }

    /**
     * Builds spinner labels of size list.size + 1: slot 0 is the default_spinner prompt formatted
     * with the lowercased decision_type label, and item i goes to slot i + 1, so two decision
     * types give three labels.
     */
    private fun setList(list: List<JenisKeputusanDomainDao>): Array<String?> {
        val listItems =
            arrayOfNulls<String>(list.size + 1)
        listItems[0] = ValdevelApp.appContext.getString(
            StringResources.default_spinner,
            ValdevelApp.appContext.getString(StringResources.decision_type).lowercase(Locale.getDefault())
        )

        for (i in list.indices) {
            listItems[i + 1] = LoadingIndicator.orEmpty(list[i].namaJenisKeputusan)
        }

        return listItems
    }
}
