package app.solmedor.listeners;

import app.fragment.actions.FragmentConstants;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

// Non-PBB Detail Fragment Observers
public final class SolmeDorDataObserverAlt implements Observer {

    public final SolmeDorFragment fragment;

    public SolmeDorDataObserverAlt(@NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This handles values the same way as SolmeDorDataObserver: it casts to FragmentConstants and
     * hands every state to handleStateChange.
     */
    @Override
    public void onChanged(Object t) {
        FragmentConstants it = (FragmentConstants) t;
        SolmeDorFragment.handleStateChange(this.fragment, it);
    }
}
