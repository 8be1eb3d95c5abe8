package search.solmedor.ui

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.resources5.StringResources
import app.service.AdapterDataSource
import app.tax.sync.TaxRemoteRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import sorting.ItemComparator

suspend fun searchSolmeDorCoroutine(
    viewModel: SearchSolmeDorViewModel,
    keyword: String,
    layoutType: Int,
    laporan: String
) {
    // An empty keyword posts an empty list without any request, so the screen falls back to its
    // empty layout.
    if( TextUtils.isEmpty(keyword)){
        viewModel.listState.j(Success(ArrayList<WelreTixDomainDao>()))
    }else {
    LoadingIndicator.setLoading(viewModel.listState)

    delay(100)

    when (val result = ((viewModel.welreTixRepository as TaxRemoteRepository)
        .remoteSyncDataSource as AdapterDataSource)
        .requestByName(layoutType,keyword)) {

        is ApiSuccess -> {

            // only tax objects with status 1 are listed
            val data = ((result.data as List<WelreTixDomainDao>).filter {
                // Only tax objects with statusObjekPajak equal to 1 reach the list. The rest of
                // the response is dropped before sorting.
                it.statusObjekPajak == 1
            }).toMutableList()
            if(data.isNotEmpty()){
                // Sorting is skipped for an empty list. An empty filtered result still posts
                // Success, not an empty state.
                data.sortWith(ItemComparator(4))
            }
            when(ValdevelApp.appContext.getString(StringResources.sptpd_report)){
                laporan->{
                    viewModel.listState.j(Success(data))
                }
                else->{
                    viewModel.listState.j(Success(data))
                }
            }

        }
        is Failure -> {
            viewModel.listState.j(ErrorState(result.error.throwable))
        }

        is ApiLoading -> {
            // As in the verification check, ApiLoading becomes the empty state, shown as the
            // no-internet sheet.
            LoadingIndicator.setEmpty(viewModel.listState)
        }

        else -> {
        }
    }
}

}
