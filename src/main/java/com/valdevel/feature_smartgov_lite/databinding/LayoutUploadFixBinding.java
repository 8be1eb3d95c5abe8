package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.fendador.bitung.R;

/**
 * The views of layout_upload_fix (the upload section of the file viewer).
 */
public final class LayoutUploadFixBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnClearFile;
    public final TextView btnPreviewFile;
    public final TextView btnTemplate;
    public final LinearLayout layoutEmptyFile;
    public final LinearLayout layoutUploadContainer;
    public final TextView tvAttachLabel;
    public final TextView tvUploadTitle;

    private LayoutUploadFixBinding(LinearLayout rootView, ImageView btnClearFile, TextView btnPreviewFile, TextView btnTemplate, LinearLayout layoutEmptyFile, LinearLayout layoutUploadContainer, TextView tvAttachLabel, TextView tvUploadTitle) {
        this.rootView = rootView;
        this.btnClearFile = btnClearFile;
        this.btnPreviewFile = btnPreviewFile;
        this.btnTemplate = btnTemplate;
        this.layoutEmptyFile = layoutEmptyFile;
        this.layoutUploadContainer = layoutUploadContainer;
        this.tvAttachLabel = tvAttachLabel;
        this.tvUploadTitle = tvUploadTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutUploadFixBinding bind(View rootView) {
        int id;
        ImageView btnClearFile = ViewBindings.findChildViewById(rootView, id = R.id.btn_clear_file);
        if (btnClearFile == null) throw missing(rootView, id);
        TextView btnPreviewFile = ViewBindings.findChildViewById(rootView, id = R.id.btn_preview_file);
        if (btnPreviewFile == null) throw missing(rootView, id);
        TextView btnTemplate = ViewBindings.findChildViewById(rootView, id = R.id.btn_template);
        if (btnTemplate == null) throw missing(rootView, id);
        LinearLayout layoutEmptyFile = ViewBindings.findChildViewById(rootView, id = R.id.layout_empty_file);
        if (layoutEmptyFile == null) throw missing(rootView, id);
        LinearLayout layoutUploadContainer = ViewBindings.findChildViewById(rootView, id = R.id.layout_upload_container);
        if (layoutUploadContainer == null) throw missing(rootView, id);
        TextView tvAttachLabel = ViewBindings.findChildViewById(rootView, id = R.id.tv_attach_label);
        if (tvAttachLabel == null) throw missing(rootView, id);
        TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_upload_title);
        if (tvUploadTitle == null) throw missing(rootView, id);
        return new LayoutUploadFixBinding((LinearLayout) rootView, btnClearFile, btnPreviewFile, btnTemplate, layoutEmptyFile, layoutUploadContainer, tvAttachLabel, tvUploadTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
