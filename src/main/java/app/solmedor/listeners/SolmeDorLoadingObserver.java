/*
 * Maps each loading state to SolmeDorFragment's views. An idle state shows only the loading view,
 * while success, error and empty states all call hideLoading and then onLoadingFinished.
 */
package app.solmedor.listeners;

import android.view.View;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

// Loading observer
public final class SolmeDorLoadingObserver implements Observer {

    public final SolmeDorFragment fragment;

    public SolmeDorLoadingObserver(@NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A value of another type throws ClassCastException; null or a FragmentConstants subtype
        // not listed below matches no branch and changes nothing.
        FragmentConstants it = (FragmentConstants) t;
        SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;
        SolmeDorFragment fragment2 = this.fragment;
        if (it instanceof IdleState) {
            // Idle is handled here directly rather than through a fragment method; all three views
            // are set, so returning to idle from any state leaves only the loader visible.
            fragment2.getBinding().loadingView.setVisibility(View.VISIBLE);
            fragment2.getBinding().contentView.setVisibility(View.GONE);
            fragment2.getBinding().emptyView.setVisibility(View.GONE);
        } else if (it instanceof Success) {
            fragment2.hideLoading();
            fragment2.onLoadingFinished();
        } else if (it instanceof ErrorState) {
            fragment2.hideLoading();
            fragment2.onLoadingFinished();
        } else if (it instanceof EmptyState) {
            fragment2.hideLoading();
            fragment2.onLoadingFinished();
        }
    }
}
