/*
 * Turns the detail screen's action form into a comment form and wires its send button. A click
 * first resets the bottom sheet and shows the form. Under a BaseActivity it also shows the
 * transparent toolbar. It then fills the horizontal attachment list from the ticket view model's
 * display items and sets the form's labels. Last, the send text gets a SendActionClickListener
 * bound to the same fragment.
 */
package app.garrodor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.garrodor.adapter.AttachmentAdapter;

import com.valdevel.component_base_feature.BaseActivity;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import java.util.ArrayList;

import ui.LoadingIndicator;
import ui.binding2.TicketDetailBinding;
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding;

/**
 * Opens the action form for adding a comment
 */
public final class DetailSetupClickListener implements View.OnClickListener {

    public final DetailMyRequestFragment fragment;

    public DetailSetupClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        final DetailMyRequestFragment fragOut = this.fragment;

        fragOut.resetBottomSheet();

        final FragmentDetailMyrequestBinding dataBinding = fragOut.binding;
        dataBinding.actionForm.setVisibility(View.VISIBLE);

        // Show the transparent toolbar when hosted by a BaseActivity
        if (fragOut.getActivity() instanceof BaseActivity) {
            final BaseActivity act = (BaseActivity) fragOut.getActivity();

            // A missing toolbar view or any other failure in this step is caught and printed, so
            // the rest of the form is still set up.
            try {
                final LinearLayout wrapTranparent = act.findViewById(app.resources.ViewIds.ll_toolbar_transparent);
                wrapTranparent.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Add an empty placeholder entry when there are no items
        if (fragOut.getTicketViewModel().getDisplayItems().size() == 0) {
            ((ArrayList) fragOut.getTicketViewModel().itemsLive.getValue()).add("");
        }

        // The list is read after the placeholder step above. That step's cast requires itemsLive's
        // value to be an ArrayList.
        final ArrayList files = fragOut.getTicketViewModel().getDisplayItems();

        final AttachmentAdapter adapter = fragOut.attachmentAdapter;

        adapter.submitList(files);
        // The whole list is rebound after it is handed over, so every attachment slot is redrawn.
        adapter.notifyDataSetChanged();

        final RecyclerView rv_label = fragOut.binding.actionAttachList;
        rv_label.setLayoutManager(new LinearLayoutManager(fragOut.getContext(),
                RecyclerView.HORIZONTAL,
                false));
        rv_label.setAdapter(adapter);

        fragOut.binding.actionReasonText.setText(fragOut.getString(app.resources.StringResources.reason));
        fragOut.binding.actionReasonText.setVisibility(View.VISIBLE);
        fragOut.binding.actionReason.setHint(fragOut.getString(app.resources.StringResources.put_reason));

        // These lines leave the form in comment mode: the reason label is hidden, the hint asks
        // for a comment, and the type label reads comment.
        fragOut.binding.actionReasonText.setVisibility(View.GONE);
        fragOut.binding.actionReason.setHint(fragOut.getString(app.resources.StringResources.put_comment));

        fragOut.binding.actionTypeText.setText(fragOut.getString(app.resources.StringResources.comment));
        final View send = fragOut.binding.actionSendText;

        send.setOnClickListener(new SendActionClickListener(send, fragOut));
    }
}
