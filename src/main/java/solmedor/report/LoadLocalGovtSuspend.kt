/*
 * Fetches the local-government list through taxUtilsUseCase and keeps the entries whose
 * kabupatenKotaId equals regionId. On a match, it fills draftNumber, draftName, welreTixId,
 * welreTixName and status on the view model, then launches SolmeDorSubmitLauncher with the
 * constructor values. A success with no match posts the default error message, a failure posts its
 * throwable, and a loading result posts the loading state, all to resultLiveData.
 */
package solmedor.report

import app.constants2.ApiEndpoints
import app.fragment.actions.ErrorState
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import ui.LoadingIndicator
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal
import com.valdevel.core.utils.LocalGovtDomainDao

/** Loads local government data and submits the report once the matching kabupaten/kota is found. */
class LoadLocalGovtSuspend(private val viewModel: SolmeDorReportViewModel, private val objectIdentity: String, private val regionCode: String, private val year: Int, private val timestamp: Long, private val regionId: Int, private val reportType: String, private val amountDue: BigDecimal, private val amountPaid: BigDecimal) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val localGovsResult = viewModel.taxUtilsUseCase.fetchUserData(false, ApiEndpoints.allFilterCode)
        if (localGovsResult is Success<*>) {
            val localGovs = localGovsResult.value as List<LocalGovtDomainDao>
            val filteredLocalGovs = ArrayList<LocalGovtDomainDao>()
            // Filters by region, e.g. regionId 7 with entries for ids 3, 7 and 7 keeps two, and
            // only the first of them is used below.
            for (dao in localGovs)
                if (dao.kabupatenKotaId == regionId)
                    filteredLocalGovs.add(dao)

            if (filteredLocalGovs.size > 0) {
                val submitLamb = SolmeDorSubmitLauncher(viewModel, timestamp, regionId, year, reportType, amountDue, amountPaid)
                viewModel.draftNumber = objectIdentity
                // The name comes from the first matching entry, and welreTixId equals regionId
                // because of the filter; welreTixName is taken from regionCode, not from the
                // entry.
                viewModel.draftName = filteredLocalGovs[0].name
                viewModel.welreTixId = filteredLocalGovs[0].kabupatenKotaId
                viewModel.welreTixName = regionCode
                viewModel.status = year
                viewModel.launchCoroutine(submitLamb)
            } else {
                // Also reached when the fetched list is empty.
                viewModel.resultLiveData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            }

        }
        if (localGovsResult is Failure) {
            // Fire failure event.
            viewModel.resultLiveData.postValue(ErrorState(localGovsResult.error.throwable))

        }
        if (localGovsResult is ApiLoading) {
            LoadingIndicator.postLoading(viewModel.resultLiveData)
        }
    }
}
