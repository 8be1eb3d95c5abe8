/*
 * LiveData observer that maps the list's loading state onto the fragment's overlay and empty view,
 * with the fragment's view model supplying the current items.
 */
package app.myrequest;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;

public final class MyRequestStateObserver implements Observer {
    public final MyRequestFragment fragment;

    public MyRequestStateObserver(MyRequestFragment myRequestFragment) {
        this.fragment = myRequestFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentConstants ofAdapterPosition = (FragmentConstants) obj;
        MyRequestNavigator companion = MyRequestFragment.Companion;
        MyRequestFragment fragment = this.fragment;
        fragment.getClass();
        // On IdleState the overlay appears only for an empty list. With zero items it is shown;
        // with one or more, the existing rows stay visible without it.
        if (ofAdapterPosition instanceof IdleState) {
            if (fragment.getViewModel().getItems().size() == 0) {
                fragment.showOverlay();
            }
        } else if (ofAdapterPosition instanceof Success ? true : ofAdapterPosition instanceof ErrorState ? true : ofAdapterPosition instanceof EmptyState) {
            fragment.hideOverlay();
            fragment.updateEmptyState();
        }
    }
}
