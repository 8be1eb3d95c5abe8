/*
 * Click handler for an attachment's arrow view: it drops the stored file selection, sets the
 * selected attachment to null in the owner's view model, and redraws the attachment list.
 */
package app.garrodor.adapter;

import android.view.View;

import app.config.PreferenceStore;
import app.form.FormBuilderConstants;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

public final class ClearAttachmentListener implements View.OnClickListener {
    public final AttachmentAdapter adapter;

    public ClearAttachmentListener(View view, AttachmentAdapter adapter, String str) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (it.getContext() != null) {
            LoadingIndicator.handleClick(it, ValdevelApp.instance, it);
        }
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);
        // The adapter's owner must be a DetailMyRequestFragment or this cast throws; the view and
        // string passed to the constructor are unused.
        DetailMyRequestFragment fragment = (DetailMyRequestFragment) this.adapter.owner;
        fragment.getTicketViewModel().updateSelectedAttachment(null);
        fragment.getAttachAdapter().notifyDataSetChanged();
    }
}
