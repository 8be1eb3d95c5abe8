/*
 * Click handler for a favourite row. Through the adapter's listener it subscribes a
 * FavoriteEventHandler to the view model's events, then launches FavoriteAreaFilterCoroutine for
 * the tapped favourite.
 */
package app.garrodor.adapter;

import android.view.View;

import app.favorite.FavoriteAreaFilterCoroutine;
import app.favorite.FavoriteEventHandler;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_common.data.FavoriteDomainDao;
import com.valdevel.feature_garrodor.ui.favorite.FavoriteFragment;
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel;

import ui.LoadingIndicator;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final FavoriteDomainDao dao;

    public FavoriteClickListener(View view, FavoriteAdapter favoriteAdapter, FavoriteDomainDao favoriteDomainDao) {
        this.adapter = favoriteAdapter;
        this.dao = favoriteDomainDao;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.getInstance(), view);
        }
        // Throws ClassCastException if the adapter's listener is not a FavoriteFragment.
        FavoriteFragment favoriteFragment = (FavoriteFragment) this.adapter.listener;
        // A new handler is observed on every click, with the fragment as lifecycle owner, and it
        // is registered before the request is launched.
        favoriteFragment.getViewModel().getEventLiveData().observe(favoriteFragment,
                new FavoriteEventHandler(favoriteFragment));
        FavoriteViewModel viewModel = favoriteFragment.getViewModel();
        viewModel.launchRequest(new FavoriteAreaFilterCoroutine(viewModel, this.dao));
    }
}
