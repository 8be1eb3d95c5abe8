/*
 * Opens a fixed request form link in whatever app handles an ACTION_VIEW intent, after the shared
 * click handling; it is the CalviTroFragment counterpart of SelectMainFormClickListener.
 */
package calvitro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

public final class CalviTroFormClickListener implements View.OnClickListener {
    public final CalviTroFragment fragment;

    public CalviTroFormClickListener(View view, CalviTroFragment calviTroFragment) {
        this.fragment = calviTroFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        Fragment hostFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://forms.example/local-government-request"));
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        hostFragment.startActivity(intent);
    }
}
