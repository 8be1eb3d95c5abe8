package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import androidx.viewbinding.ViewBindings;

import id.fendador.bitung.R;

/**
 * The views of fragment_fileviewer (FileViewerFragment).
 */
public final class FragmentFileviewerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvFileName;
    public final SubsamplingScaleImageView ivPreview;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final LinearLayout layoutNoConnection;
    public final LinearLayout layoutNoPreview;
    public final ImageView ivNoPreview;
    public final TextView tvNoPreviewTitle;
    public final TextView tvNoPreviewMessage;
    public final Button btnRetry;
    public final Button btnDownload;
    public final LinearLayout layoutStatus;
    public final TextView tvStatus;
    public final LinearLayout layoutNote;
    public final TextView tvNote;
    public final TextView tvVerificationTitle;
    public final LinearLayout layoutVerification;
    public final Spinner spinnerVerification;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutFooterNote;
    public final EditText etNote;
    public final Button btnSubmit;
    public final LayoutUploadFixBinding layoutUpload;

    private FragmentFileviewerBinding(LinearLayout rootView, TextView tvFileName, SubsamplingScaleImageView ivPreview, WebView webView, ProgressBar progressBar, LinearLayout layoutNoConnection, LinearLayout layoutNoPreview, ImageView ivNoPreview, TextView tvNoPreviewTitle, TextView tvNoPreviewMessage, Button btnRetry, Button btnDownload, LinearLayout layoutStatus, TextView tvStatus, LinearLayout layoutNote, TextView tvNote, TextView tvVerificationTitle, LinearLayout layoutVerification, Spinner spinnerVerification, LinearLayout layoutBottom, LinearLayout layoutFooter, LinearLayout layoutFooterNote, EditText etNote, Button btnSubmit, LayoutUploadFixBinding layoutUpload) {
        this.rootView = rootView;
        this.tvFileName = tvFileName;
        this.ivPreview = ivPreview;
        this.webView = webView;
        this.progressBar = progressBar;
        this.layoutNoConnection = layoutNoConnection;
        this.layoutNoPreview = layoutNoPreview;
        this.ivNoPreview = ivNoPreview;
        this.tvNoPreviewTitle = tvNoPreviewTitle;
        this.tvNoPreviewMessage = tvNoPreviewMessage;
        this.btnRetry = btnRetry;
        this.btnDownload = btnDownload;
        this.layoutStatus = layoutStatus;
        this.tvStatus = tvStatus;
        this.layoutNote = layoutNote;
        this.tvNote = tvNote;
        this.tvVerificationTitle = tvVerificationTitle;
        this.layoutVerification = layoutVerification;
        this.spinnerVerification = spinnerVerification;
        this.layoutBottom = layoutBottom;
        this.layoutFooter = layoutFooter;
        this.layoutFooterNote = layoutFooterNote;
        this.etNote = etNote;
        this.btnSubmit = btnSubmit;
        this.layoutUpload = layoutUpload;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFileviewerBinding bind(View rootView) {
        int id;
        TextView tvFileName = ViewBindings.findChildViewById(rootView, id = R.id.tv_file_name);
        if (tvFileName == null) throw missing(rootView, id);
        SubsamplingScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id = R.id.iv_preview);
        if (ivPreview == null) throw missing(rootView, id);
        WebView webView = ViewBindings.findChildViewById(rootView, id = R.id.web_view);
        if (webView == null) throw missing(rootView, id);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id = R.id.progress_bar);
        if (progressBar == null) throw missing(rootView, id);
        LinearLayout layoutNoConnection = ViewBindings.findChildViewById(rootView, id = R.id.layout_no_connection);
        if (layoutNoConnection == null) throw missing(rootView, id);
        LinearLayout layoutNoPreview = ViewBindings.findChildViewById(rootView, id = R.id.layout_no_preview);
        if (layoutNoPreview == null) throw missing(rootView, id);
        ImageView ivNoPreview = ViewBindings.findChildViewById(rootView, id = R.id.iv_no_preview);
        if (ivNoPreview == null) throw missing(rootView, id);
        TextView tvNoPreviewTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_no_preview_title);
        if (tvNoPreviewTitle == null) throw missing(rootView, id);
        TextView tvNoPreviewMessage = ViewBindings.findChildViewById(rootView, id = R.id.tv_no_preview_message);
        if (tvNoPreviewMessage == null) throw missing(rootView, id);
        Button btnRetry = ViewBindings.findChildViewById(rootView, id = R.id.btn_retry);
        if (btnRetry == null) throw missing(rootView, id);
        Button btnDownload = ViewBindings.findChildViewById(rootView, id = R.id.btn_download);
        if (btnDownload == null) throw missing(rootView, id);
        LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id = R.id.layout_status);
        if (layoutStatus == null) throw missing(rootView, id);
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id = R.id.tv_status);
        if (tvStatus == null) throw missing(rootView, id);
        LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id = R.id.layout_note);
        if (layoutNote == null) throw missing(rootView, id);
        TextView tvNote = ViewBindings.findChildViewById(rootView, id = R.id.tv_note);
        if (tvNote == null) throw missing(rootView, id);
        TextView tvVerificationTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_verification_title);
        if (tvVerificationTitle == null) throw missing(rootView, id);
        LinearLayout layoutVerification = ViewBindings.findChildViewById(rootView, id = R.id.layout_verification);
        if (layoutVerification == null) throw missing(rootView, id);
        Spinner spinnerVerification = ViewBindings.findChildViewById(rootView, id = R.id.spinner_verification);
        if (spinnerVerification == null) throw missing(rootView, id);
        LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id = R.id.layout_bottom);
        if (layoutBottom == null) throw missing(rootView, id);
        LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id = R.id.layout_footer);
        if (layoutFooter == null) throw missing(rootView, id);
        LinearLayout layoutFooterNote = ViewBindings.findChildViewById(rootView, id = R.id.layout_footer_note);
        if (layoutFooterNote == null) throw missing(rootView, id);
        EditText etNote = ViewBindings.findChildViewById(rootView, id = R.id.et_note);
        if (etNote == null) throw missing(rootView, id);
        Button btnSubmit = ViewBindings.findChildViewById(rootView, id = R.id.btn_submit);
        if (btnSubmit == null) throw missing(rootView, id);
        View layoutUploadView = ViewBindings.findChildViewById(rootView, id = R.id.layout_upload);
        if (layoutUploadView == null) throw missing(rootView, id);
        LayoutUploadFixBinding layoutUpload = LayoutUploadFixBinding.bind(layoutUploadView);
        return new FragmentFileviewerBinding((LinearLayout) rootView, tvFileName, ivPreview, webView, progressBar, layoutNoConnection, layoutNoPreview, ivNoPreview, tvNoPreviewTitle, tvNoPreviewMessage, btnRetry, btnDownload, layoutStatus, tvStatus, layoutNote, tvNote, tvVerificationTitle, layoutVerification, spinnerVerification, layoutBottom, layoutFooter, layoutFooterNote, etNote, btnSubmit, layoutUpload);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
