/*
 * Passes the record captured at bind time to the adapter's LocalGovtSelectListener when a row is
 * tapped, after calling LoadingIndicator.handleClick whenever the view has a context.
 */
package home.adapter;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;

import ui.LoadingIndicator;

public final class LocalGovtClickListener implements View.OnClickListener {

    public final LocalGovtAdapter adapter;
    public final LocalGovtDomainDao localGovt;

    public LocalGovtClickListener(View view, LocalGovtAdapter adapter, LocalGovtDomainDao localGovt) {
        this.adapter = adapter;
        this.localGovt = localGovt;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);

        // The selection goes out even when the loading call was skipped for a null context.
        adapter.listener.onItemSelected(localGovt);
    }
}
