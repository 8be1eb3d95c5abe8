/*
 * Loads the service types available for an object and year into the view model and publishes their
 * names as spinner labels on jenisPelayananOptions. The jenisPelayananList it fills is what
 * AttachmentMergeLoader and DecisionTypeLoader later index with a spinner position minus one, so
 * label slot i + 1 and list index i must stay in step.
 */
package app.welnevan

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
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Locale
import kotlinx.coroutines.delay

data class ServiceTypeLoader(
    private val year: Int,
    private val objectId: Int,
    private val viewModel: WelneVanViewModel,
) {
    suspend operator fun invoke() {

        LoadingIndicator.postLoading(viewModel.jenisPelayananOptions)

        delay(100)

        val service = viewModel.taxServicesUseCase as SymeVioListRepository
        // Throws ClassCastException unless the use case is an SymeVioListRepository backed by a
        // ReportSyncRepository.
        val list = service.repository as ReportSyncRepository

        when (val response = list.fetchServiceInfo(year, objectId)) {
            is ApiLoading -> {
                LoadingIndicator.postLoading(viewModel.jenisPelayananOptions)
            }

            is Success -> {

                // The list is replaced, not appended to, so a repeated load holds only the service
                // types from the latest response.
                viewModel.jenisPelayananList.clear()
                viewModel.jenisPelayananList.addAll(response.value)
                val listItems = arrayOfNulls<String>(viewModel.jenisPelayananList.size + 1)

                // Slot 0 holds the default_spinner prompt with the lowercased service_type label;
                // four service types give five labels.
                listItems[0] = ValdevelApp.appContext.getString(
                    StringResources.default_spinner,
                    ValdevelApp.appContext.getString(StringResources.service_type).lowercase(Locale.getDefault())
                )

                for (i in viewModel.jenisPelayananList.indices) {
                    listItems[i + 1] = LoadingIndicator.orEmpty(viewModel.jenisPelayananList[i].namaJenisPelayanan)
                }
                viewModel.jenisPelayananOptions.value =
                    SuccessState(listItems)
            }

            is Failure -> {
                // On failure jenisPelayananList keeps its earlier contents, which the other
                // loaders still index.
                viewModel.jenisPelayananOptions.value =
                    ErrorState(
                        response.error.throwable
                    )
            }
        }
    }
}
