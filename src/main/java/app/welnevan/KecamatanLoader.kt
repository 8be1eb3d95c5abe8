/*
 * Loads the kecamatan entries for a given id into the view model and publishes their names as
 * spinner labels on kecamatanOptions. invoke posts a loading state and fetches through the
 * BlogRepository reached by casting taxUtilsUseCase. On success it refills kecamatanList and
 * builds a label array with a prompt at slot 0.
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

data class KecamatanLoader(
    private val viewModel: WelneVanViewModel,
    private val provinceId: Int,
) {
    suspend operator fun invoke(){
        LoadingIndicator.postLoading(viewModel.kecamatanOptions)

        delay(100)

        // load utils
        val utils = viewModel.taxUtilsUseCase as ProfileLoader
        // Both casts throw ClassCastException if the use case or its api is of another type.
        val list = utils.api as BlogRepository

        when (val response =
            list.fetchCachedItems(provinceId)) {
            is ApiLoading -> {
                LoadingIndicator.postLoading(viewModel.kecamatanOptions)
            }

            is Success -> {
                val result = response.value
                viewModel.kecamatanList.clear()
                viewModel.kecamatanList.addAll(result)

                // kelurahanList is emptied whenever a new kecamatan list arrives, so no entries
                // from an earlier load remain in it.
                viewModel.kelurahanList.clear()

                // Labels have one slot more than the list: three entries give four labels, with
                // entry i at slot i + 1.
                val listItems =
                    arrayOfNulls<String>(viewModel.kecamatanList.size + 1)
                listItems[0] = ValdevelApp.appContext.getString(
                    StringResources.default_spinner,
                    ValdevelApp.appContext.getString(StringResources.spinner_default).lowercase(Locale.getDefault())
                )
                for (i in viewModel.kecamatanList.indices) {
                    listItems[i + 1] = LoadingIndicator.orEmpty(viewModel.kecamatanList[i].nama)
                }

                viewModel.kecamatanOptions.value =
                    SuccessState(
                        listItems
                    )
            }

            is Failure -> {
                viewModel.kecamatanOptions.value = ErrorState(response.error.throwable)
            }
        }
    }
}
