/*
 * Drives the CalviTroFragment screen from observed state objects. IdleState shows the overlay.
 * Success, ErrorState and EmptyState each re-enable pull-to-refresh, refresh the list and hide the
 * overlay, so a load that fails or returns nothing ends the same way as one that succeeds. Any
 * other state is ignored.
 */
package calvitro;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;

import kotlin.reflect.KProperty;

public final class CalviTroStateObserver implements Observer {
    public final CalviTroFragment fragment;

    public CalviTroStateObserver(CalviTroFragment calviTroFragment) {
        this.fragment = calviTroFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a FragmentConstants throws ClassCastException here; a null passes
        // the cast and matches no branch.
        FragmentConstants state = (FragmentConstants) obj;
        KProperty[] properties = CalviTroFragment.bindingProperties;
        CalviTroFragment calviTroFragment = this.fragment;
        if (state instanceof IdleState) {
            calviTroFragment.showOverlay();
        } else if (state instanceof Success) {
            // The refresh layout is re-enabled only when a load reaches one of the three final
            // states.
            calviTroFragment.getBinding().refreshLayout.setEnabled(true);
            calviTroFragment.updateList();
            calviTroFragment.hideOverlay();
        } else if (state instanceof ErrorState) {
            calviTroFragment.getBinding().refreshLayout.setEnabled(true);
            calviTroFragment.updateList();
            calviTroFragment.hideOverlay();
        } else if (state instanceof EmptyState) {
            calviTroFragment.getBinding().refreshLayout.setEnabled(true);
            calviTroFragment.updateList();
            calviTroFragment.hideOverlay();
        }
    }
}
