/*
 * Click handler that empties filterOpdList on the owning CreateRequestServicesFragment and then
 * reloads its service list.
 */
package app.garrodor.adapter;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment;

import ui.LoadingIndicator;


public final class ServicesSubmitListener implements View.OnClickListener {
    public final OpdFilterAdapter adapter;

    public ServicesSubmitListener(View view, OpdFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateRequestServicesFragment fragment = (CreateRequestServicesFragment) this.adapter.listener;
        // Cleared before the refresh so the reload runs with no filter entries; the adapter's
        // listener must be that fragment or the cast throws.
        fragment.filterOpdList.clear();
        fragment.refreshServiceList();
    }
}
