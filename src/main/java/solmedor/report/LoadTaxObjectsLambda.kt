/*
 * Builds the list of verified tax objects for the region saved in preferences and publishes it to
 * taxObjectsState and model.taxObjects. The region JSON is parsed into LocalGovtDomainDao, and its
 * kabupatenKotaId drives the fetch. When grouping is on, the result is narrowed and merged per
 * taxpayer; every result then passes a final verification filter and sort. A failure posts its
 * throwable as an ErrorState, and a loading result calls LoadingIndicator.hide.
 */
package solmedor.report

import app.fragment.actions.ErrorState
import messages.ErrorMessages
import app.fragment.actions.Success
import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import comparators.CurrencyFormatterComparator
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import ui.LoadingIndicator
import app.config.PreferenceStore
import result.ApiResult
import sorting.CollectionUtils
import talberel.TaxUrls

class LoadTaxObjectsLambda(
    private val model: SolmeDorReportViewModel,
    private val kontoNumberIdentityGroup2: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(model.taxObjectsState)
        delay(100L)
        val selectedRegion = PreferenceStore.get("SELECTED_AREA")
        var regionDao: LocalGovtDomainDao? = null
        if (selectedRegion != null && !TextUtils.isEmpty(selectedRegion)) {
            try {
                regionDao = ValdevelApp.jsonParser.parse(
                    LocalGovtDomainDao::class.java,
                    selectedRegion
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // If the saved region is missing, empty or fails to parse, regionDao is still null here
        // and an error state is posted instead of fetching.
        if (regionDao == null) {
            model.taxObjectsState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }
        val res = model.welreTixRepository.fetch(regionDao.kabupatenKotaId)
        if (res is ApiResult.Success) {
            val mergedTaxObjects = mutableListOf<WelreTixDomainDao>()
            val result = res.value as List<WelreTixDomainDao>
            if (kontoNumberIdentityGroup2) {
                val preSorted = mutableListOf<WelreTixDomainDao>()
                val filtered = mutableListOf<WelreTixDomainDao>()

                for (ot in result) {
                    // In this mode only verified objects with a non-empty nomorIdentitasWp take
                    // part; all others are dropped rather than passed through unmerged.
                    if (ot.verificationStatus == TaxUrls.VERIFICATION_VERIFIED) {
                        if (!TextUtils.isEmpty(ot.nomorIdentitasWp)) {
                            filtered.add(ot)
                        }
                    }
                }

                // The merge joins only neighbouring entries with equal nomorIdentitasWp. Objects
                // of one taxpayer are therefore combined only where this comparator's order puts
                // them next to each other.
                preSorted.addAll(CollectionUtils.sortedWith(IdentityNumberComparator(), filtered))

                val outputList = mutableListOf<WelreTixDomainDao>()
                // Runs the merge to completion before continuing. outputList starts empty because
                // the merge appends to it and folds each run into that run's first object.
                runBlocking(MergeTaxObjectsLambda(preSorted, outputList))
                mergedTaxObjects.addAll(outputList)
            } else {
                mergedTaxObjects.addAll(result)
            }

            // This filter applies to both branches, but it only removes anything when grouping is
            // off, since merged entries are all verified already.
            val filteredResult = mutableListOf<WelreTixDomainDao>()
            for (ot in mergedTaxObjects) {
                if (ot.verificationStatus == TaxUrls.VERIFICATION_VERIFIED) {
                    filteredResult.add(ot)
                }
            }

            val sortedResult = CollectionUtils.sortedWith(
                CurrencyFormatterComparator(3), filteredResult
            )
            val sortedOutput = mutableListOf<WelreTixDomainDao>()
            sortedOutput.addAll(sortedResult)
            // model.taxObjects is replaced rather than appended to. Each successful load therefore
            // leaves exactly the sorted verified objects plus the trailing entry.
            model.taxObjects.clear()
            // Extra entry with no area appended after the real tax objects
            val welreTix = WelreTixDomainDao()
            welreTix.kabupatenKotaId = -1
            // The entry is added after sorting, so it always ends the list. With no verified
            // objects, the posted list holds just this one item.
            sortedOutput.add(welreTix)
            model.taxObjects.addAll(sortedOutput)
            model.taxObjectsState.postValue(Success(sortedOutput))
        }
        if (res is ApiResult.Failure) {
            val throwableResource = res.error
            model.taxObjectsState.postValue(ErrorState(throwableResource.throwable))
        }
        if (res is ApiResult.ApiLoading) {
            LoadingIndicator.hide(model.taxObjectsState)
        }
    }

}
