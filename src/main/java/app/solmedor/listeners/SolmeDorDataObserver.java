/*
 * Forwards each change, together with the stored fragment, to the static
 * SolmeDorFragment.handleStateChange.
 */
package app.solmedor.listeners;

import app.fragment.actions.FragmentConstants;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

// Non-PBB Data Observer
public final class SolmeDorDataObserver implements Observer {

    public final SolmeDorFragment fragment;

    public SolmeDorDataObserver(@NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A value that is not a FragmentConstants throws ClassCastException; null passes the cast
        // and is forwarded as null.
        FragmentConstants it = (FragmentConstants) t;
        SolmeDorFragment.handleStateChange(this.fragment, it);
    }
}
