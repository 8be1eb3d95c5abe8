/*
 * Row click handler for the attachment list. After clearing the stored file selection, it either
 * starts a file pick for the placeholder row or opens the tapped attachment, recording the chosen
 * row in the owner's view model.
 */
package app.garrodor.adapter;

import android.view.View;

import app.config.PreferenceStore;
import app.form.FormBuilderConstants;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel;

import ui.LoadingIndicator;

public final class DetailRequestClickListener implements View.OnClickListener {
    public final int position;
    public final String item;
    public final AttachmentAdapter adapter;

    public DetailRequestClickListener(View view, int position, String item, AttachmentAdapter adapter) {
        this.position = position;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (it.getContext() != null) {
            LoadingIndicator.handleClick(it, ValdevelApp.instance, it);
        }
        // Removed in both branches, before the new choice is recorded.
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);
        AttachmentAdapter adapter = this.adapter;
        String item = this.item;
        int position = this.position;
        // The same test the adapter uses for its placeholder row, applied to the position and item
        // captured at bind time.
        if (position == 0 && item.equals("")) {
            DetailMyRequestFragment fragment = (DetailMyRequestFragment) adapter.owner;
            DetailMyRequestViewModel viewModel = fragment.getTicketViewModel();
            // -1 can never be a real row index, so it marks that no existing attachment is chosen
            // while a new file is picked.
            Integer noSelection = -1;
            viewModel.getSelectedFilePosition().setValue(noSelection);
            fragment.pickFileFromStorage();
        } else {
            DetailMyRequestFragment fragment2 = (DetailMyRequestFragment) adapter.owner;
            fragment2.getTicketViewModel().getSelectedFilePosition().setValue(position);
            fragment2.openAttachment(item, 1, null);
        }
    }
}
