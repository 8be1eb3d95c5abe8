package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_smartgov_lite.R;

/** Binding of layout fragment_detail_myrequest: one request with its queue card, form, files and comments. */
public final class FragmentDetailMyrequestBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView tvTicketNumber;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvExpired;
    @NonNull public final TextView tvCreatedAt;
    @NonNull public final TextView tvRegion;
    @NonNull public final TextView tvCategory;
    @NonNull public final TextView tvQueueInfo;
    @NonNull public final LayoutQueue layoutQueue;
    @NonNull public final LinearLayout layoutProcess;
    @NonNull public final Button btnStatusHistory;
    @NonNull public final Button btnChainHistory;
    @NonNull public final TextView tvDescriptionLabel;
    @NonNull public final TextView tvDescription;
    @NonNull public final LinearLayout llFormContainer;
    @NonNull public final LinearLayout layoutAttachment;
    @NonNull public final TextView tvAttachmentLabel;
    @NonNull public final RecyclerView rvAttachments;
    @NonNull public final LinearLayout layoutAddAttachment;
    @NonNull public final LinearLayout layoutResubmit;
    @NonNull public final Button btnResubmit;
    @NonNull public final Button btnResend;
    @NonNull public final Button btnChainCategory;
    @NonNull public final LinearLayout layoutComment;
    @NonNull public final TextView tvCommentCount;
    @NonNull public final RecyclerView rvComments;
    @NonNull public final EmptyComment layoutEmptyComment;
    @NonNull public final LinearLayout layoutReply;
    @NonNull public final TextView tvReplyMessage;
    @NonNull public final LinearLayout layoutCommentInput;
    @NonNull public final ImageView btnAttach;
    @NonNull public final EditText etComment;
    @NonNull public final Button btnSendComment;
    /** The action form (ll_action_form): its type, reason label and field, attachments and send text. */
    @NonNull public final LinearLayout actionForm;
    @NonNull public final TextView actionTypeText;
    @NonNull public final TextView actionReasonText;
    @NonNull public final EditText actionReason;
    @NonNull public final RecyclerView actionAttachList;
    @NonNull public final TextView actionSendText;
    /** The comments' loading spinner (pb_loading_comment). */
    @NonNull public final ProgressBar loadingProgress;
    /** The form container under the other detail version's name. */
    @NonNull public final LinearLayout formBuilder;
    /** The other detail version's collapsible section: its arrow, history text and container. */
    @NonNull public final ImageView arrowIcon;
    @NonNull public final TextView historyText;
    @NonNull public final LinearLayout detailContainer;

    private FragmentDetailMyrequestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        scrollView = find(rootView, R.id.scroll_view);
        tvTicketNumber = find(rootView, R.id.tv_ticket_number);
        tvStatus = find(rootView, R.id.tv_status);
        tvExpired = find(rootView, R.id.tv_expired);
        tvCreatedAt = find(rootView, R.id.tv_created_at);
        tvRegion = find(rootView, R.id.tv_region);
        tvCategory = find(rootView, R.id.tv_category);
        tvQueueInfo = find(rootView, R.id.tv_queue_info);
        layoutQueue = new LayoutQueue(find(rootView, R.id.layout_queue));
        layoutProcess = find(rootView, R.id.layout_process);
        btnStatusHistory = find(rootView, R.id.btn_status_history);
        btnChainHistory = find(rootView, R.id.btn_chain_history);
        tvDescriptionLabel = find(rootView, R.id.tv_description_label);
        tvDescription = find(rootView, R.id.tv_description);
        llFormContainer = find(rootView, R.id.ll_form_container);
        layoutAttachment = find(rootView, R.id.layout_attachment);
        tvAttachmentLabel = find(rootView, R.id.tv_attachment_label);
        rvAttachments = find(rootView, R.id.rv_attachments);
        layoutAddAttachment = find(rootView, R.id.layout_add_attachment);
        layoutResubmit = find(rootView, R.id.layout_resubmit);
        btnResubmit = find(rootView, R.id.btn_resubmit);
        btnResend = find(rootView, R.id.btn_resend);
        btnChainCategory = find(rootView, R.id.btn_chain_category);
        layoutComment = find(rootView, R.id.layout_comment);
        tvCommentCount = find(rootView, R.id.tv_comment_count);
        rvComments = find(rootView, R.id.rv_comments);
        layoutEmptyComment = new EmptyComment(find(rootView, R.id.layout_empty_comment));
        layoutReply = find(rootView, R.id.layout_reply);
        tvReplyMessage = find(rootView, R.id.tv_reply_message);
        layoutCommentInput = find(rootView, R.id.layout_comment_input);
        btnAttach = find(rootView, R.id.btn_attach);
        etComment = find(rootView, R.id.et_comment);
        btnSendComment = find(rootView, R.id.btn_send_comment);
        actionForm = find(rootView, R.id.ll_action_form);
        actionTypeText = find(rootView, R.id.tv_action_type);
        actionReasonText = find(rootView, R.id.tv_action_reason);
        actionReason = find(rootView, R.id.et_action_reason);
        actionAttachList = find(rootView, R.id.rv_action_attach);
        actionSendText = find(rootView, R.id.tv_action_send);
        loadingProgress = find(rootView, R.id.pb_loading_comment);
        formBuilder = llFormContainer;
        arrowIcon = find(rootView, R.id.arrow_icon);
        historyText = find(rootView, R.id.history_text);
        detailContainer = find(rootView, R.id.detail_container);
    }

    private static <T extends View> T find(View parent, int id) {
        T view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailMyrequestBinding bind(@NonNull View rootView) {
        return new FragmentDetailMyrequestBinding((LinearLayout) rootView);
    }

    /** The queue card (layout_queue): number, date, time, QR code and the cancel action. */
    public static final class LayoutQueue implements ViewBinding {
        @NonNull public final LinearLayout cardQueue;
        @NonNull public final TextView tvQueueCategory;
        @NonNull public final TextView tvQueueNumber;
        @NonNull public final TextView tvQueueDate;
        @NonNull public final TextView tvQueueTime;
        @NonNull public final ImageView ivQrCode;
        @NonNull public final TextView tvQueueFooter;
        @NonNull public final Button btnSaveQr;
        @NonNull public final LinearLayout layoutCancelQueue;
        @NonNull public final TextView tvCancelInfo;
        @NonNull public final Button btnCancelQueue;

        LayoutQueue(@NonNull LinearLayout card) {
            cardQueue = card;
            tvQueueCategory = find(card, R.id.tv_queue_category);
            tvQueueNumber = find(card, R.id.tv_queue_number);
            tvQueueDate = find(card, R.id.tv_queue_date);
            tvQueueTime = find(card, R.id.tv_queue_time);
            ivQrCode = find(card, R.id.iv_qr_code);
            tvQueueFooter = find(card, R.id.tv_queue_footer);
            btnSaveQr = find(card, R.id.btn_save_qr);
            layoutCancelQueue = find(card, R.id.layout_cancel_queue);
            tvCancelInfo = find(card, R.id.tv_cancel_info);
            btnCancelQueue = find(card, R.id.btn_cancel_queue);
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return cardQueue;
        }
    }

    /** The empty-comments box (layout_empty_comment). */
    public static final class EmptyComment implements ViewBinding {
        @NonNull public final LinearLayout container;
        @NonNull public final ImageView ivIcon;
        @NonNull public final TextView tvTitle;
        @NonNull public final TextView tvDescription;

        EmptyComment(@NonNull LinearLayout container) {
            this.container = container;
            ivIcon = find(container, R.id.iv_icon);
            tvTitle = find(container, R.id.tv_title);
            tvDescription = find(container, R.id.tv_description);
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return container;
        }
    }
}
