/*
 * On each click, after the optional handleClick call, resets SolmeDorFragment's search screen
 * through its binding and, when the host activity is a BaseActivity, also changes that activity's
 * transparent toolbar.
 */
package app.solmedor.listeners;


import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valdevel.component_base_feature.BaseActivity;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;
import ui.LoadingIndicator;

// Reset button: restores the initial views and shows the transparent toolbar
public final class SolmeDorResetClickListener implements View.OnClickListener {

    public final SolmeDorFragment fragment;

    public SolmeDorResetClickListener(View view, @NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getContext() == null)) {
                LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;
        // These three binding changes run whether or not the toolbar step below succeeds.
        this.fragment.getBinding().searchLayout.setVisibility(View.VISIBLE);
        this.fragment.getBinding().adminActions.setVisibility(View.GONE);
        this.fragment.getBinding().etSearch.setText(null);
        // getActivity returns null when the fragment is detached, and instanceof is false for
        // null, so the toolbar step is skipped then.
        if (this.fragment.getActivity() instanceof BaseActivity) {
            AppCompatActivity activity = (BaseActivity) this.fragment.getActivity();
            try {
                ((LinearLayout) activity.findViewById(app.resources.ViewIds.ll_toolbar_transparent)).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // A missing toolbar view makes setVisibility throw NullPointerException, and a
                // view of another type throws ClassCastException; both are caught and printed
                // here, so the click still completes.
                e.printStackTrace();
            }
        }
    }
}
