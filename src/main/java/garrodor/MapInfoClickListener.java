package garrodor;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment;

import ui.LoadingIndicator;

/** The map information screen's toolbar back: closes after a failed load, else resets the activity. */
public final class MapInfoClickListener implements View.OnClickListener {

    public final MapInformationFragment fragment;

    public MapInfoClickListener(View v, MapInformationFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        if (fragment.getNeedsRefresh()) {
            fragment.navigateUp();
        } else {
            fragment.resetActivity();
        }
    }
}
