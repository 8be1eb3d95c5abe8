/*
 * On click, passes the clicked view (in both view positions) and the shared app instance to
 * LoadingIndicator.handleClick when the view has a context, then calls navigateUp on the stored
 * fragment whether or not that check passed.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final BaseAppFragment fragment;


    public FragmentClickListener2(View view, BaseAppFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View v) {

        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        fragment.navigateUp();
    }
}
