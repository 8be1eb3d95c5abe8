/*
 * Handles the search button tap. It runs the shared click handling when the view has a context,
 * then has the fragment show errors for its mandatory fields.
 */
package ui.welretix.search;

import android.view.View;

import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.searchWelreTix.SearchWelreTixFragment;

public final class SearchWelreTixClickListener implements View.OnClickListener {
    public final SearchWelreTixFragment fragment;


    public SearchWelreTixClickListener(View view, SearchWelreTixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // A static call that takes the fragment as its argument, so the listener needs no other
        // state.
        SearchWelreTixFragment.showMandatoryErrors(this.fragment);

    }

}
