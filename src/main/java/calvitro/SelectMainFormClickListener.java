/*
 * Opens the request form link from the SelectMainCalviTroFragment screen through an ACTION_VIEW
 * intent, so any installed app that can show web links may handle it.
 */
package calvitro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

public final class SelectMainFormClickListener implements View.OnClickListener {
    public final SelectMainCalviTroFragment fragment;

    public SelectMainFormClickListener(
        View view, SelectMainCalviTroFragment selectMainCalviTroFragment) {
        this.fragment = selectMainCalviTroFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The fragment is widened to Fragment only to call startActivity, which requires the
        // fragment to be attached to an activity.
        Fragment hostFragment = this.fragment;
        // Opens the same request form link as CalviTroFormClickListener, so both must change
        // together. startActivity throws ActivityNotFoundException when nothing can handle it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://forms.example/local-government-request"));
        hostFragment.startActivity(intent);
    }
}
