/*
 * Turns a tap on an attachment row into a selection. It calls LoadingIndicator.handleClick when
 * the view has a context, then removes the value stored under
 * FormBuilderConstants.selectedFileElementDaoKey. Only after that removal does it pass the bound
 * attachment to the adapter's listener.
 */
package app.garrodor.adapter;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;

import ui.LoadingIndicator;
import app.form.FormBuilderConstants;
import app.config.PreferenceStore;

public final class AttachmentItemClickListener implements View.OnClickListener {
    public final AttachmentAdapter2 adapter;
    public final AttachmentDomainDao attachment;

    public AttachmentItemClickListener(View view, AttachmentAdapter2 adapter, AttachmentDomainDao attachment) {
        this.adapter = adapter;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);
        adapter.listener.onAttachmentSelected(attachment);
    }
}
