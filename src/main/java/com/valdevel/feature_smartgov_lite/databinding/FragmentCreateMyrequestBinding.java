package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * The views of fragment_create_myrequest. The group form (GroupFormFragment) and the request form
 * name the same views differently, so both names are kept: attachLayout = layoutAttachment,
 * infoText = tvMandatoryInfo, posButton = btnSubmit, createFormLayout = formContainer,
 * detailScroll = scrollView.
 */
public final class FragmentCreateMyrequestBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout attachLayout;
    public final LinearLayout layoutAttachment;
    public final TextView infoText;
    public final TextView tvMandatoryInfo;
    public final TextView estimationText;
    public final Button posButton;
    public final Button btnSubmit;
    public final LinearLayout createFormLayout;
    public final LinearLayout formContainer;
    public final NestedScrollView detailScroll;
    public final NestedScrollView scrollView;
    /** The request form's own views (CreateMyRequestFragment); the group form does not use them. */
    public TextView tvAttachmentTitle;
    public androidx.recyclerview.widget.RecyclerView rvAttachment;
    public LinearLayout layoutQueue;
    public androidx.recyclerview.widget.RecyclerView rvQueueSession;
    /** The queue days of the category (a row above the sessions). */
    public androidx.recyclerview.widget.RecyclerView rvQueueDays;
    public LinearLayout layoutContent;
    public LinearLayout layoutTicketInfo;
    public LinearLayout layoutHeader;
    public View btnToggleDetail;
    /** The receipt (brimenix) form's views: the screen behind everything, the form's content, the prepare message. */
    public View headerView;
    public LinearLayout contentView;
    public TextView messageView;
    /** The included detail of an existing ticket (the create screen draws the inherited detail into it). */
    public FragmentDetailMyrequestBinding layoutDetail;

    private FragmentCreateMyrequestBinding(RelativeLayout rootView, LinearLayout attachLayout, TextView infoText,
            TextView estimationText, Button posButton, LinearLayout createFormLayout, NestedScrollView detailScroll) {
        this.rootView = rootView;
        this.attachLayout = attachLayout;
        this.layoutAttachment = attachLayout;
        this.infoText = infoText;
        this.tvMandatoryInfo = infoText;
        this.estimationText = estimationText;
        this.posButton = posButton;
        this.btnSubmit = posButton;
        this.createFormLayout = createFormLayout;
        this.formContainer = createFormLayout;
        this.detailScroll = detailScroll;
        this.scrollView = detailScroll;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCreateMyrequestBinding bind(View view) {
        FragmentCreateMyrequestBinding binding = bindForm(view);
        binding.tvAttachmentTitle = ViewBindings.findChildViewById(view, ViewIds.tv_attachment);
        binding.rvAttachment = ViewBindings.findChildViewById(view, ViewIds.rv_attachment);
        binding.layoutQueue = ViewBindings.findChildViewById(view, ViewIds.ll_queue);
        binding.rvQueueSession = ViewBindings.findChildViewById(view, ViewIds.rv_queue_session);
        binding.rvQueueDays = ViewBindings.findChildViewById(view, ViewIds.rv_queue_day);
        binding.layoutContent = ViewBindings.findChildViewById(view, ViewIds.ll_content);
        binding.layoutTicketInfo = ViewBindings.findChildViewById(view, ViewIds.ll_info);
        binding.layoutHeader = ViewBindings.findChildViewById(view, ViewIds.ll_header);
        binding.btnToggleDetail = ViewBindings.findChildViewById(view, ViewIds.toggle);
        binding.headerView = view;
        binding.contentView = binding.layoutContent;
        binding.messageView = ViewBindings.findChildViewById(view, ViewIds.tv_header);
        View detail = ViewBindings.findChildViewById(view, ViewIds.layout_detail);
        binding.layoutDetail = detail == null ? null : FragmentDetailMyrequestBinding.bind(detail);
        return binding;
    }

    private static FragmentCreateMyrequestBinding bindForm(View view) {
        return new FragmentCreateMyrequestBinding((RelativeLayout) view,
                ViewBindings.findChildViewById(view, ViewIds.ll_attachment),
                ViewBindings.findChildViewById(view, ViewIds.tv_info),
                ViewBindings.findChildViewById(view, ViewIds.tv_estimation),
                ViewBindings.findChildViewById(view, ViewIds.btn_pos),
                ViewBindings.findChildViewById(view, ViewIds.ll_create_form_builder),
                ViewBindings.findChildViewById(view, ViewIds.nv_detail));
    }
}
