/*
 * Loads categories for the area saved in preferences and reports the first allowed one. The stored
 * JSON area gives a kabupatenKotaId for CategoryFetcher. A found category id goes to
 * categoriesState, any failure goes to categoriesError, and a loading result hides
 * categoriesError.
 */
package app.solmedor.listeners

import android.text.TextUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import category.CategoryFetcher
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import common.hide
import common.safe
import common.show
import app.constants2.ApiEndpoints
import kotlinx.coroutines.delay
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.config.PreferenceStore

internal suspend fun SolmeDorViewModel.loadCategories() {
    categoriesState.show()
    delay(100)

    val area = PreferenceStore.getString("SELECTED_AREA")
    // An empty preference or a parse exception gives null, and the !! below then throws, so a
    // parsable SELECTED_AREA must be stored before this runs.
    val localGovt: LocalGovtDomainDao? = if (!TextUtils.isEmpty(area)) {
        try {
            ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, area) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    val governmentId = localGovt!!.kabupatenKotaId

    when (val result = CategoryFetcher.fetchCategories(
        apiHolder,
        governmentId,
        null,
        null,
        false,
        false
    )) {
        is ApiSuccess -> {
            // Keeps categories in fetch order when their code equals either ApiEndpoints tax code;
            // for codes [other, taxCodeRegistrationSub, taxCodeRegistration] the Sub entry's id is
            // chosen.
            val categories = (result.value as List<CategoryDomainDao>).filter {
                it.code.safe() == ApiEndpoints.taxCodeRegistration || it.code.safe() == ApiEndpoints.taxCodeRegistrationSub
            }
            if (categories.isNotEmpty()) {
                val defaultCategoryId = categories[0].id
                categoriesState.j(Success(defaultCategoryId))
            } else {
                // A result with no matching category is reported the same way as a failed fetch.
                categoriesError.j(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            }
        }

        is Failure -> {
            categoriesError.j(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        }

        is ApiLoading -> { categoriesError.hide() }
    }
}
