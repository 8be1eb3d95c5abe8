/*
 * Observes the favorite screen's events and turns each state into an overlay, toast, navigation or
 * sheet call on the fragment; other event types are ignored.
 */
package app.favorite

import android.net.Uri
import android.text.TextUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.domain_common.data.FavoriteDomainDao
import com.valdevel.feature_garrodor.ui.favorite.FavoriteFragment

class FavoriteEventHandler (val fragment: FavoriteFragment) : androidx.lifecycle.Observer<Any?> {

    /**
     * Every value must be a FragmentConstants; null or any other type fails this cast.
     */
    override fun onChanged(event: Any?) = invoke(event as FragmentConstants)


    fun invoke(event: FragmentConstants) {
        // The overlay is shown only while the view model holds no favorites.
        if (event is IdleState) fragment.apply {
            if (viewModel.items.size == 0) {
                showOverlay()
            }
        } else if (event is ErrorState) fragment.apply {
            hideOverlay()
            showErrorToast(event.error)
        } else if (event is Success) fragment.apply {
            hideOverlay()
            // Success must carry a single FavoriteDomainDao, as FavoriteAreaFilterCoroutine posts.
            // Navigation happens only for a non-empty url and while the fragment still has a view.
            val dao = event.value as FavoriteDomainDao
            if (!TextUtils.isEmpty(dao.url)) {
                val uri = Uri.parse(dao.url)
                if (view != null) {
                    navigateToUri(true, uri)
                }
            }
        } else if (event is EmptyState) fragment.apply {
            hideOverlay()
            showNoInternetSheet(null)
        }
    }
}
