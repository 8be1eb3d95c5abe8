/*
 * Trims the OPD chain when a row is tapped. The adapter's listener must be a
 * CreateRequestServicesFragment; its filterOpdList is cut back to the entries from 0 through the
 * tapped position, and then refreshServiceList runs.
 */
package app.garrodor.adapter;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment;

import ui.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

public final class OpdItemClickListener implements View.OnClickListener {
    public final OpdFilterAdapter adapter;
    public final int position;

    public OpdItemClickListener(View view, OpdFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateRequestServicesFragment fragment = (CreateRequestServicesFragment) adapter.listener;
        // The copy is needed because clear empties the list the loop reads from. Example: [A, B,
        // C, D] with position 1 leaves [A, B].
        List<OpdDomainDao> snapshot = new ArrayList<>(fragment.filterOpdList);
        fragment.filterOpdList.clear();
        // Keep only the path up to and including the clicked item
        for (int i = 0; i >= 0 && i <= position; i++) {
            fragment.filterOpdList.add(snapshot.get(i));
        }
        fragment.refreshServiceList();
    }
}
