/*
 * Reads the fragment's binding and RenvaNiaViewModel on each click and, only when the guard below
 * allows it, passes the view model's items list and the fragment to
 * RenvaNiaNavigator.saveAndOpenInquiry.
 */
package app.solmedor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.renvania.RenvaNiaNavigator;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.DownloadRenvaNiaFragment;
import ui.LoadingIndicator;

import java.util.ArrayList;

// Download button: opens the inquiry download when results are shown
public final class SolmeDorDownloadClickListener implements View.OnClickListener {

    public final SolmeDorFragment fragment;

    public SolmeDorDownloadClickListener(View view, @NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View it) {
        if (!(it.getContext() == null)) {
                LoadingIndicator.handleClick(it, ValdevelApp.instance, it);
        }
        SolmeDorFragment fragment2 = this.fragment;
        // Both conditions must hold: visibility 0 is View.VISIBLE, and items must be non-empty. A
        // hidden button or an empty list makes the click do nothing beyond handleClick.
        if (fragment2.getBinding().btnDownload.getVisibility() == 0 && fragment2.getRenvaNiaViewModel().items.size() > 0) {
            DownloadRenvaNiaFragment.Companion.getClass();
            ArrayList items = fragment2.getRenvaNiaViewModel().items;
            RenvaNiaNavigator.saveAndOpenInquiry(fragment2, items);
        }
    }
}
