/*
 * Drives a BlogFragment from its view state. Idle sets isFirstLoad and shows the overlay. Success
 * refreshes the adapter and switches between the list and an empty-result panel. Error shows a
 * toast, and an empty state shows the no-internet sheet. Every finished branch hides the overlay
 * and clears isFirstLoad, so the flag stays true only from IdleState until the next result.
 */
package blog2;

import android.view.View;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.feature_utils.ui.blog.BlogFragment;

import java.util.List;

import id.fendador.bitung.R;

public final class BlogObserver implements Observer {
    public final BlogFragment fragment;

    public BlogObserver(BlogFragment blogFragment) {
        this.fragment = blogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentConstants viewState = (FragmentConstants) obj;
        BlogFragment blogFragment = this.fragment;
        if (viewState instanceof IdleState) {
            blogFragment.isFirstLoad = true;
            blogFragment.showOverlay();
        } else if (viewState instanceof Success) {
            // The Success value must be a List; another type throws ClassCastException.
            List blogList = (List) ((Success) viewState).value;
            RecyclerView.Adapter adapter = blogFragment.adapter;
            // The adapter is notified before the containers are switched, whichever branch
            // follows.
            adapter.notifyDataSetChanged();
            // With 0 items the list is hidden and the not-found image and texts are shown; with 3
            // items the list shows and the empty panel is hidden.
            if (blogList.size() == 0) {
                blogFragment.getBinding().listContainer.setVisibility(View.GONE);
                blogFragment.getBinding().emptyContainer.setVisibility(View.VISIBLE);
                blogFragment.getBinding().emptyImage.setImageResource(R.drawable.img_action_not_found);
                blogFragment.getBinding().emptyTitle.setText(blogFragment.getString(app.resources.StringResources.error_message_data_not_found));
                blogFragment.getBinding().emptySubtitle.setText(blogFragment.getString(app.resources.StringResources.please_try_again));
            } else {
                blogFragment.getBinding().listContainer.setVisibility(View.VISIBLE);
                blogFragment.getBinding().emptyContainer.setVisibility(View.GONE);
            }
            blogFragment.hideOverlay();
            blogFragment.isFirstLoad = false;
        } else if (viewState instanceof ErrorState) {
            blogFragment.hideOverlay();
            blogFragment.isFirstLoad = false;
            blogFragment.showErrorToast(((ErrorState) viewState).error);
        } else if (viewState instanceof EmptyState) {
            blogFragment.hideOverlay();
            blogFragment.isFirstLoad = false;
            // Unlike the notification observers, no action object is passed here.
            blogFragment.showNoInternetSheet(null);
        }
    }
}
