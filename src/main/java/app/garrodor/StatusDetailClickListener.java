/*
 * Shows the ticket's status labels in a custom view on the detail screen. A click does nothing
 * when the fragment has no ticket. Otherwise it resets the bottom sheet and inflates the
 * multi-status layout. It then either shows the empty placeholder or fills a vertical RecyclerView
 * with a StatusAdapter, and hands the view to BaseAppFragment.showCustomView.
 */
package app.garrodor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garrodor.adapter.StatusAdapter;
import app.resource.ids.LayoutIds;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import java.util.List;

import ui.LoadingIndicator;

/**
 * Shows the status labels of the ticket in a custom view
 */
public final class StatusDetailClickListener implements View.OnClickListener {

    public final DetailMyRequestFragment fragment;

    public StatusDetailClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        final DetailMyRequestFragment fragOut = this.fragment;

        if (fragOut.getMTicket() != null) {
            fragOut.resetBottomSheet();
            // With a null root the inflater returns the layout's own root view, and the attach
            // flag has no effect.
            final View dv = LayoutInflater.from(fragOut.getContext())
                    .inflate(LayoutIds.layout_multi_status, null, true);

            RecyclerView rv = dv.findViewById(app.resources.ViewIds.rv_status_detail);
            LinearLayout llEmpty = dv.findViewById(app.resources.ViewIds.ll_empty_status_detail);

            // The labels list must not be null, since isEmpty is called on it directly. With zero
            // labels only the placeholder is shown and the RecyclerView is hidden.
            final List<String> list = fragOut.getMTicket().getStatusLabels();

            if (list.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);

                final StatusAdapter adapter = new StatusAdapter(list);
                rv.setLayoutManager(new LinearLayoutManager(fragOut.getContext(), LinearLayoutManager.VERTICAL, false));
                rv.setAdapter(adapter);
            }

            BaseAppFragment.showCustomView(fragOut, dv);
        }
    }
}
