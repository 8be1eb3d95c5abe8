/*
 * LiveData observer that redraws one row of the fragment's ticket list. A Success state carries
 * the adapter position of a changed ticket, and the matching row is rebound through
 * notifyItemChanged. The other states are left alone here; MyRequestStateObserver reacts to them
 * with the overlay and empty view.
 */
package app.myrequest;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.garrodor.adapter.TicketAdapter;

import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;

public final class MyRequestItemObserver implements Observer {
    public final MyRequestFragment fragment;

    public MyRequestItemObserver(MyRequestFragment myRequestFragment) {
        this.fragment = myRequestFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // An emitted value that is not a FragmentConstants throws ClassCastException at this cast.
        FragmentConstants ofAdapterPosition = (FragmentConstants) obj;
        MyRequestNavigator navigator = MyRequestFragment.Companion;
        MyRequestFragment fragment = this.fragment;
        fragment.getClass();
        if (ofAdapterPosition instanceof Success) {
            // With no adapter attached, the update is silently dropped.
            TicketAdapter recyclerAdapter = fragment.adapter;
            if (recyclerAdapter != null) {
                // This is a bounds check that also requires value to be a Number. For example,
                // with 3 tickets, a position of 2 is refreshed, while 3 or more is skipped instead
                // of asking RecyclerView for a row it does not hold.
                if (recyclerAdapter.tickets.size() > ((Number) ((Success) ofAdapterPosition).value).intValue()) {
                    RecyclerView.Adapter itemAdapter = fragment.adapter;
                    Success onSuccess = (Success) ofAdapterPosition;
                    itemAdapter.notifyItemChanged(((Number) onSuccess.value).intValue());
                    return;
                }
                return;
            }
            return;
        }
        // ErrorState, IdleState and EmptyState lead to no action in this observer.
        if (!(ofAdapterPosition instanceof ErrorState) && !(ofAdapterPosition instanceof IdleState) && (ofAdapterPosition instanceof EmptyState)) {
        }
    }
}
