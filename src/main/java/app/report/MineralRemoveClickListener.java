/*
 * Handles a tap on a mineral row's delete text. After the shared click handling, it removes the
 * bound item from the list of the adapter that the host fragment holds, redraws that adapter, and
 * then lets the fragment update its visibility.
 */
package app.report;

import android.view.View;

import ui.LoadingIndicator;
import app.tornetra.report.MblbReportCallbackAdapter;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem;

import java.util.ArrayList;

public final class MineralRemoveClickListener implements View.OnClickListener {
    public final MineralAdapter adapter;
    public final MineralFormAdapterItem item;


    public MineralRemoveClickListener(View view, MineralAdapter adapter, MineralFormAdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // Requires the adapter's host to be a MblbReportCallbackAdapter. The list edited is the
        // one in that host's fragment's adapter.
        MblbReportCallbackAdapter callback = (MblbReportCallbackAdapter) this.adapter.host;

        MineralAdapter mineralAdapter = callback.fragment.getMineralAdapter();

        ArrayList<MineralFormAdapterItem> adapterItems = mineralAdapter.items;

        // ArrayList.remove(Object) drops the first element equal to item and leaves the list
        // unchanged if none matches.
        adapterItems.remove(this.item);
        // Needed because the list was changed directly; without this call the RecyclerView keeps
        // showing the removed row.
        mineralAdapter.notifyDataSetChanged();
        callback.fragment.updateVisibility();
    }
}
