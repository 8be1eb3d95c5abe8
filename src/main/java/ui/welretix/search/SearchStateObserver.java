/*
 * Maps search state changes to the fragment's overlay. An idle state shows it, error and empty
 * states hide it, and success or any other value leaves it as it is.
 */
package ui.welretix.search;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.searchWelreTix.SearchWelreTixFragment;

public final class SearchStateObserver implements Observer {


    public final SearchWelreTixFragment fragment;


    public SearchStateObserver(SearchWelreTixFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The argument is untyped, so only the instanceof checks pick a branch; null matches none of
     * them and is ignored.
     */
    @Override
    public final void onChanged(Object fragmentConstants) {
        if (fragmentConstants instanceof IdleState) {
            this.fragment.showOverlay();
        } else if (fragmentConstants instanceof Success) {
            // Nothing to do on success
        } else if (fragmentConstants instanceof ErrorState) {
            this.fragment.hideOverlay();
        } else if (fragmentConstants instanceof EmptyState) {
            this.fragment.hideOverlay();

        }

    }

}
