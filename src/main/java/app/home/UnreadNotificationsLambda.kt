package app.home

import android.text.TextUtils
import app.api.ApiWrapper
import app.config.AnalyticsUtils
import app.config.PreferenceStore
import app.fragment.actions.Success
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import id.fendador.feature_installer.ui.home.HomeViewModel
import result.ApiResult

/**
 * Once an area is selected, counts the citizen's unread notifications (first page of 30), stores the count for the badge
 * and posts Success on errorState, whose observer refreshes the top banner.
 */
class UnreadNotificationsLambda(private val viewModel: HomeViewModel) {

    suspend fun run() {
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        val area = try {
            if (TextUtils.isEmpty(selectedArea)) null
            else ValdevelApp.jsonMapper.fromJson(LocalGovtDomainDao::class.java, selectedArea)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val result = (viewModel.useCase as ApiWrapper).repository.fetchCachedItems(0, 30, true)
        if (result is ApiResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val unread = (result.value as List<NotificationDomainDao>).count { it.isRead == 0 }
            AnalyticsUtils.setNotificationCount(unread)
            viewModel.errorState.postValue(Success(unread))
        }
    }
}
