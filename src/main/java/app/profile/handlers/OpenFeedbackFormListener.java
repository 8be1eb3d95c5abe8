/*
 * On click, opens a fixed web form through an ACTION_VIEW intent, leaving the choice of app
 * handling the address to the system.
 */
package app.profile.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.profile.ProfileFragment;

import ui.LoadingIndicator;

public final class OpenFeedbackFormListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public OpenFeedbackFormListener(View view, ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // There is no check on the fragment's view here; the intent is started through the
        // fragment on every click.
        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse("https://feedback.example/form"));
        this.fragment.startActivity(browseIntent);
    }
}
