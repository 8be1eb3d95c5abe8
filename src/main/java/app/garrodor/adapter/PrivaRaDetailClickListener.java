/*
 * Opens the detail of a form when its PrivaRa row view is tapped. It calls
 * LoadingIndicator.handleClick first when the view has a context, then calls
 * PrivaRaDetailNavigator with the adapter's host fragment and the bound form.
 */
package app.garrodor.adapter;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment;

import ui.LoadingIndicator;
import app.privara.PrivaRaDetailNavigator;

public final class PrivaRaDetailClickListener implements View.OnClickListener {
    public final DataSourceAdapter adapter;
    public final FormBuilderDomainDao form;

    public PrivaRaDetailClickListener(View view, DataSourceAdapter adapter, FormBuilderDomainDao form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The cast requires host to be a PrivaRaFragment. The show call gets null as its second
        // argument.
        PrivaRaFragment hostFragment = (PrivaRaFragment) adapter.host;
        PrivaRaDetailNavigator.INSTANCE.openDetail(hostFragment, null, form);
    }
}
