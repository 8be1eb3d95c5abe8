/*
 * Loads the kelurahan entries for a regency id and district code into the view model and publishes
 * their names as spinner labels on kelurahanOptions. invoke posts a loading state, waits 100 ms
 * and fetches through the BlogRepository reached by casting taxUtilsUseCase. On success it
 * replaces kelurahanList and builds a label array with a prompt in front.
 */
package app.welnevan

import app.blog.repository.BlogRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import app.profile.ProfileLoader
import app.resources5.StringResources
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import ui.LoadingIndicator
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import java.util.Locale
import kotlinx.coroutines.delay

data class KelurahanLoader(
    private val viewModel: WelneVanViewModel,
    private val regencyId: Int,
    private val districtCode: String
) {

    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.kelurahanOptions)

        delay(100)

        // load utils
        val utils = viewModel.taxUtilsUseCase as ProfileLoader
        // Both casts throw ClassCastException when the use case or its api is of another type.
        val list = utils.api as BlogRepository

        when (val response =
            list.fetchKecamatans(regencyId, districtCode)) {
            is ApiLoading -> {
                LoadingIndicator.postLoading(viewModel.kelurahanOptions)
            }

            is Success -> {
                val result = response.value
                viewModel.kelurahanList.clear()
                viewModel.kelurahanList.addAll(result)

                // The prompt takes slot 0, so spinner position p refers to kelurahanList[p - 1];
                // two entries give three labels.
                val listItems =
                    arrayOfNulls<String>(viewModel.kelurahanList.size + 1)
                listItems[0] = ValdevelApp.appContext.getString(
                    StringResources.default_spinner,
                    ValdevelApp.appContext.getString(StringResources.spinner_default).lowercase(Locale.getDefault())
                )
                for (i in viewModel.kelurahanList.indices) {
                    listItems[i + 1] = LoadingIndicator.orEmpty(viewModel.kelurahanList[i].nama)
                }

                viewModel.kelurahanOptions.value =
                    SuccessState(
                        listItems
                    )
            }

            is Failure -> {
                // On failure kelurahanList keeps whatever it held before.
                viewModel.kelurahanOptions.value = ErrorState(response.error.throwable)
            }
        }
    }

}
