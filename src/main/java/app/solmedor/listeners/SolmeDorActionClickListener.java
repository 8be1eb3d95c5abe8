/*
 * On click, passes the view to LoadingIndicator.handleClick when it has a context, then calls
 * SolmeDorFragment.onActionClick for the stored fragment.
 */
package app.solmedor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;
import ui.LoadingIndicator;

public final class SolmeDorActionClickListener implements View.OnClickListener {

    public final SolmeDorFragment fragment;

    public SolmeDorActionClickListener(View view, @NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View it) {
        if (!(it.getContext() == null)) {
                LoadingIndicator.handleClick(it, ValdevelApp.instance, it);
        }

        // Runs whether or not the context check above passed.
        SolmeDorFragment.onActionClick(this.fragment);
    }
}
