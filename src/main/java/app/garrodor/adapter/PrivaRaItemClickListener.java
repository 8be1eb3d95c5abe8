package app.garrodor.adapter;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment;

import ui.LoadingIndicator;

/**
 * Handles a tap that toggles the form at position in the host fragment, passing along the
 * adapter's selectable flag.
 */
public final class PrivaRaItemClickListener implements View.OnClickListener {
    public final DataSourceAdapter adapter;
    public final int position;
    public final FormBuilderDomainDao form;

    public PrivaRaItemClickListener(View view, DataSourceAdapter adapter, int position, FormBuilderDomainDao form) {
        this.adapter = adapter;
        this.position = position;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // The click helper runs only when the view has a context. The toggle below always runs,
        // and it requires host to be a PrivaRaFragment.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        ((PrivaRaFragment) adapter.host).setToggles2(position, form, adapter.selectable);
    }
}
