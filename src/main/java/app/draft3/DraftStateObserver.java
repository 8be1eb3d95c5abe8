/*
 * Applies each state value pushed to this observer to the draft screen held since construction. An
 * idle state sets the fragment's loading flag and shows the overlay, while success, error and
 * empty states hide the overlay, clear the flag and refresh the list. Values of any other
 * FragmentConstants subtype are ignored.
 */
package app.draft3;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;
import app.fragment.actions.FragmentConstants;

import androidx.lifecycle.Observer;

import com.valdevel.feature_common.ui.draft.DraftFragment;

public final class DraftStateObserver implements Observer<Object> {

    public final DraftFragment fragment;

    public DraftStateObserver(DraftFragment draftFragment) {
        this.fragment = draftFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object object) {
        // Every incoming value is cast first, so a value that is not a FragmentConstants throws
        // ClassCastException before any branch runs.
        FragmentConstants fragmentConstants2 = (FragmentConstants) object;
        DraftFragment.Companion draftNavigator = DraftFragment.Companion;
        DraftFragment draftFragment = this.fragment;
        draftFragment.getClass();
        // isLoading becomes true even when items already exist and no overlay is shown; only
        // an empty list brings the overlay up.
        if (fragmentConstants2 instanceof IdleState) {
            draftFragment.isLoading = true;
            if (draftFragment.getViewModel().items.size() == 0) {
                draftFragment.showOverlay();
            }
        } else if (fragmentConstants2 instanceof Success) {
            // These three branches are identical, so the list is refreshed after a failure or an
            // empty result as well as after success.
            draftFragment.hideOverlay();
            draftFragment.isLoading = false;
            draftFragment.updateList();
        } else if (fragmentConstants2 instanceof ErrorState) {
            draftFragment.hideOverlay();
            draftFragment.isLoading = false;
            draftFragment.updateList();
        } else if (fragmentConstants2 instanceof EmptyState) {
            draftFragment.hideOverlay();
            draftFragment.isLoading = false;
            draftFragment.updateList();
        }
    }
}
