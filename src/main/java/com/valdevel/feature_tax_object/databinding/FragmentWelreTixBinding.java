package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

/**
 * The views of fragment_tax_object (the tax object detail screens): the non-PBB detail's report
 * list, bills and admins; PbbFragment looks up none of them.
 */
public final class FragmentWelreTixBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout layoutReport;
    public final LinearLayout layoutWelreTix;
    public final TextView btnShowInquiry;
    public final LinearLayout progressReport;
    public final LinearLayout layoutReportEmpty;
    public final RecyclerView rlAddAdmin;
    public final LinearLayout layoutAdmin;
    public final RecyclerView rvListAdmin;
    public final TextView btnAddAdmin;
    public final LinearLayout layoutAddAdmin;
    public final EditText btnAddAdminEmail;
    public final TextView btnSaveAdmin;
    public final TextView btnCancelAdmin;
    public final LinearLayout layoutInquiry;
    public final TextView btnShowReport;
    public final LinearLayout progressInquiry;
    public final LinearLayout layoutInquiryEmpty;
    public final RecyclerView rvBill;
    /** The same views under the names the detail's listeners read them by. */
    public final LinearLayout llBillLoading;
    public final LinearLayout llBillError;
    public final LinearLayout llBillSuccess;
    public final TextView tvInquiryDownload;
    public final ImageView ivBillError;
    public final TextView tvBillError;
    public final TextView btnDownload;
    public final ProgressBar loadingView;
    public final LinearLayout contentView;
    public final LinearLayout emptyView;
    public final LinearLayout adminActions;
    /** The same views under the names the first design's listeners read them by. */
    public final LinearLayout searchLayout;
    public final EditText etSearch;
    public final LinearLayout reportLayout;
    /** The tax object's card (hidden until a listener fills it). */
    public final app.bindings.tax.TaxItemBinding welreTixInfo;

    private FragmentWelreTixBinding(LinearLayout rootView) {
        this.rootView = rootView;
        progressBar = rootView.findViewById(ViewIds.pb_loading);
        swipeRefresh = rootView.findViewById(com.valdevel.feature_tax_object.R.id.swipe_refresh);
        layoutReport = rootView.findViewById(ViewIds.ll_report);
        layoutWelreTix = rootView.findViewById(ViewIds.ll_tax_data);
        btnShowInquiry = rootView.findViewById(com.valdevel.feature_tax_object.R.id.btn_show_inquiry);
        progressReport = rootView.findViewById(ViewIds.ll_report_loading);
        layoutReportEmpty = rootView.findViewById(ViewIds.ll_report_empty);
        rlAddAdmin = rootView.findViewById(ViewIds.rl_add_admin);
        layoutAdmin = rootView.findViewById(ViewIds.ll_admin);
        rvListAdmin = rootView.findViewById(ViewIds.rv_list_admin);
        btnAddAdmin = rootView.findViewById(ViewIds.btn_add_admin);
        layoutAddAdmin = rootView.findViewById(com.valdevel.feature_tax_object.R.id.layout_add_admin);
        btnAddAdminEmail = rootView.findViewById(ViewIds.btn_add_admin_email);
        btnSaveAdmin = rootView.findViewById(com.valdevel.feature_tax_object.R.id.btn_save_admin);
        btnCancelAdmin = rootView.findViewById(com.valdevel.feature_tax_object.R.id.btn_cancel_admin);
        layoutInquiry = rootView.findViewById(ViewIds.ll_bills);
        btnShowReport = rootView.findViewById(com.valdevel.feature_tax_object.R.id.btn_show_report);
        progressInquiry = rootView.findViewById(ViewIds.ll_bill_loading);
        layoutInquiryEmpty = rootView.findViewById(ViewIds.ll_bill_error);
        rvBill = rootView.findViewById(ViewIds.rv_bill);
        llBillLoading = progressInquiry;
        llBillError = layoutInquiryEmpty;
        llBillSuccess = rootView.findViewById(ViewIds.ll_bill_success);
        tvInquiryDownload = rootView.findViewById(ViewIds.tv_inquiry_download);
        ivBillError = rootView.findViewById(ViewIds.iv_bill_error);
        tvBillError = rootView.findViewById(ViewIds.tv_bill_error);
        btnDownload = rootView.findViewById(ViewIds.btn_download);
        loadingView = progressBar;
        contentView = layoutWelreTix;
        emptyView = layoutReportEmpty;
        adminActions = rootView.findViewById(com.valdevel.feature_tax_object.R.id.ll_admin_actions);
        searchLayout = layoutAddAdmin;
        etSearch = btnAddAdminEmail;
        reportLayout = layoutReport;
        View info = rootView.findViewById(com.valdevel.feature_tax_object.R.id.layout_tax_object);
        welreTixInfo = info != null ? app.bindings.tax.TaxItemBinding.bind(info) : null;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWelreTixBinding bind(View rootView) {
        return new FragmentWelreTixBinding((LinearLayout) rootView);
    }
}
