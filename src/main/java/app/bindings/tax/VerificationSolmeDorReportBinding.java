package app.bindings.tax;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.verification.VerificationSolmeDorReportBinder;

/**
 * The views of fragment_verification_non_pbb_report, found by VerificationSolmeDorReportBinder.
 */
public final class VerificationSolmeDorReportBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final Button submitButton;
    /** The terms-of-service agreement, a check box whose text holds the terms link. */
    public final MaterialCheckBox termServiceText;
    public final TextView dataText;
    public final TextView actionText;
    public final RecyclerView attachmentRecycler;
    public final TextView attachmentLabel;
    public final TextView emailText;
    public final TextView fullNameText;
    public final TextView phoneText;

    public VerificationSolmeDorReportBinding(NestedScrollView rootView, Button btnVerification, MaterialCheckBox cbTermService,
            TextView etNopd, TextView etOpName, RecyclerView rvDocument, TextView tvDocument, TextView tvEmail,
            TextView tvFullName, TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.submitButton = btnVerification;
        this.termServiceText = cbTermService;
        this.dataText = etNopd;
        this.actionText = etOpName;
        this.attachmentRecycler = rvDocument;
        this.attachmentLabel = tvDocument;
        this.emailText = tvEmail;
        this.fullNameText = tvFullName;
        this.phoneText = tvPhoneNumber;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static VerificationSolmeDorReportBinding bind(View rootView) {
        return VerificationSolmeDorReportBinder.INSTANCE.invoke(rootView);
    }
}
