/*
 * Passes the clicked view to LoadingIndicator.handleClick only when it has a context, then calls
 * the stored fragment's refreshData on every click, context or not.
 */
package app.solmedor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;
import ui.LoadingIndicator;

public final class SolmeDorRefreshClickListener implements View.OnClickListener {

    public final SolmeDorFragment fragment;

    public SolmeDorRefreshClickListener(View view, @NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getContext() == null)) {
                LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;
        this.fragment.refreshData();
    }
}
