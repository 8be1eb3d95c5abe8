/*
 * Searches tax objects by keyword for a layout type and posts the outcome to searchLiveData. An
 * empty keyword posts an empty successful list at once, without calling the use case. Otherwise a
 * loading marker is posted, the use case is asked, and a successful result is filtered and sorted
 * by WelreTixNameComparator before posting.
 */
package search.solmedor.ui

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.resources5.StringResources
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import app.tornetra.report.WelreTixNameComparator

suspend fun searchSolmeDorCoroutine(
    viewModel: SearchSolmeDorViewModel,
    keyword: String,
    layoutType: Int,
    laporan: String
) {
    if( TextUtils.isEmpty(keyword)){
        viewModel.searchLiveData.postValue(Success(ArrayList<WelreTixDomainDao>()))
    }else {
    LoadingIndicator.postLoading(viewModel.searchLiveData)

    // This pause gives the loading value posted just above a chance to reach observers before the
    // result replaces it.
    delay(100)

    when (val result = viewModel.welreTixUseCase.requestByName(layoutType,keyword)) {

        is ApiSuccess -> {

            // only tax objects with status 1 are listed
            val data = (result.value.filter {
                it.statusObjekPajak == 1
            }).toMutableList()
            if(data.isNotEmpty()){
                data.sortWith(WelreTixNameComparator())
            }
            when(ValdevelApp.appContext.getString(StringResources.sptpd_report)){
                laporan->{
                    viewModel.searchLiveData.postValue(Success(data))
                }
                else->{
                    viewModel.searchLiveData.postValue(Success(data))
                }
            }

        }
        is Failure -> {
            // The use case's throwable is wrapped unchanged, so observers see its own message.
            viewModel.searchLiveData.postValue(ErrorState(result.error.throwable))
        }

        is ApiLoading -> {
            // Result types other than these three post nothing after the loading value.
            LoadingIndicator.postEmpty(viewModel.searchLiveData)
        }

        else -> {
        }
    }
}

}
