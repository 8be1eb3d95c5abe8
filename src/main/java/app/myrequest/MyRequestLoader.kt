/*
 * Loads one page of the citizen's requests into MyRequestViewModel. The selected area is parsed
 * from preferences, and an error is posted and the load stops if the area is absent or cannot be
 * parsed. Otherwise it clears items on reset, posts IdleState, waits 100 ms, then fetches up to 30
 * items through the repository's fetchWithCache. The offset equals the number of items already
 * held. A success appends and posts the list, a failure posts ErrorState, and a loading result
 * posts EmptyState.
 */
package app.myrequest

import android.text.Editable
import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.garrodor.ticket.GarrodorRemoteRepository
import app.garrodor.ticket.TicketListCacheLambda
import app.garrodor.ticket.TicketListTypeToken
import app.resources.StringResources as GarrodorStrings
import result.ApiResult
import app.ticket.TicketApiConstants
import app.api.ApiWrapper
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import java.util.HashMap

suspend fun loadMyRequests(editable: Editable?, model: MyRequestViewModel, reset: Boolean) {
    // Null or empty text gives a null keyword. It is then left out of the query map but still
    // appears as "null" in the cache key.
    var keyword: String? = if (!TextUtils.isEmpty(editable)) editable.toString() else null


    val selectedAreaString = PreferenceStore.getString("SELECTED_AREA")
    val localGovtDomainDao: LocalGovtDomainDao?
    localGovtDomainDao = if (!TextUtils.isEmpty(selectedAreaString)) {
        try {
            ValdevelApp.jsonMapper.fromJson(
                LocalGovtDomainDao::class.java, selectedAreaString
            ) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else null
    // This returns before any reset, so the existing items are kept when the area is missing or
    // cannot be parsed.
    if (localGovtDomainDao == null) {
        model.resultsLiveData.postValue(
            ErrorState(
                Throwable(
                    ValdevelApp.appContext.getString(
                        GarrodorStrings.error_message_something_went_wrong_please_try_again
                    )
                )
            )
        )
        return
    }

    if (reset) model.items.clear()
    model.resultsLiveData.postValue(IdleState())

    //delay
    kotlinx.coroutines.delay(100L)

    // The offset is read after the reset clear, so a reset fetches from 0; with 60 items held, the
    // next page starts at 60.
    val offset = model.items.size
    var kabKotId: kotlin.Int? = null

    val selectedArea = PreferenceStore.getString("SELECTED_AREA")
    var kab: LocalGovtDomainDao? = null
    // If the area cannot be parsed, kabKotId stays null and is sent as the text "null" in both the
    // key and the query.
    if (!TextUtils.isEmpty(selectedArea)) {
        try {
            kab = ValdevelApp.jsonMapper
                .fromJson(
                    LocalGovtDomainDao::class.java,
                    selectedArea
                ) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    if (kab != null) {
        kabKotId = kab.kabupatenKotaId
    }

    var citizenViewUrl: String = TicketApiConstants.TICKET_CREATE_URL
    val useCase = (model.useCase as ApiWrapper).repository


    // This cast throws ClassCastException if the wrapped repository is not a
    // GarrodorRemoteRepository.
    val repository = useCase as GarrodorRemoteRepository
    citizenViewUrl = TicketApiConstants.CITIZEN_TICKET_URL

    // On a reset, every entry stored under the prefix is removed before the new cache key is
    // built.
    if (reset) {
        PreferenceStore.markCached(TicketApiConstants.SEARCH_TICKET_PREFIX)
    }

    // Example: keyword "road" and area 12 at offset 0 give the prefix and URL followed by
    // "_road_12_null_0_30_0", so each search, area and page is cached under its own key.
    val key =
        TicketApiConstants.SEARCH_TICKET_PREFIX + citizenViewUrl + "_" + keyword + "_" + kabKotId + "_" + null + "_" + offset + "_" + 30 + "_" + 0
    val typeToken = TicketListTypeToken()

    val map = HashMap<String, String>()
    map["offset"] = offset.toString()
    map["limit"] = 30.toString()
    map["sort"] = TicketApiConstants.ROLE_CITIZEN.toString()
    if (keyword != null) map["keyword"] = keyword
    map["kabupaten_kota_id"] = "" + kabKotId
    map["saya_kerjakan"] = "0"
    val remoteFunction = TicketListCacheLambda(repository, citizenViewUrl, map, key)
    val resultCheck = repository.fetchWithCache<Any?>(key, typeToken.type, remoteFunction)

    if (resultCheck is ApiResult.Success<*>) {
        val list = resultCheck.value as List<*>

        // An unchecked cast, so the elements are appended without any type check.
        model.items.addAll(list as Collection<Nothing>)

        model.resultsLiveData.postValue(Success(list))
    }

    if (resultCheck is ApiResult.Failure) {
        val failureResult = resultCheck
        val throwable = failureResult.error.throwable
        model.resultsLiveData.postValue(ErrorState(throwable))
    }

    // A loading result is posted as EmptyState, not as IdleState.
    if (resultCheck is ApiResult.ApiLoading) {
        model.resultsLiveData.postValue(EmptyState())
    }
}
