/*
 * Handles a tap that opens the local governments page. After the shared click handling, it builds
 * a URI from a formatted string resource and asks the fragment to navigate to it.
 */
package ui.welretix.search;

import android.net.Uri;
import android.view.View;

import app.constants2.ApiEndpoints;
import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.searchWelreTix.SearchWelreTixFragment;

public final class OpenLocalGovernmentClickListener implements View.OnClickListener {

    public final SearchWelreTixFragment fragment;


    public OpenLocalGovernmentClickListener(View view, SearchWelreTixFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // Skips navigation when the fragment has no view, such as before its view is created or
        // after it is destroyed.
        if (this.fragment.getView() != null) {
            // The string resource is formatted with allFilterCode as its argument before the
            // result is parsed as a URI.
            Uri localGovernmentsUrl = Uri.parse(this.fragment.getString(
                    app.resources.StringResources.feature_tax_utils_local_goverment,
                    ApiEndpoints.allFilterCode));
            this.fragment.navigateToUri(true, localGovernmentsUrl);
        }
    }


}
