/*
 * Routes a dialog button press to one of several screens: the int action chosen at construction
 * decides which type target is cast to and what runs on it. Cases 0, 1 and 7 dismiss the dialog
 * and go to the login link, case 2 saves a request as a draft, cases 3 to 6 run the report
 * screen's submit, case 8 only dismisses, and any other value finishes the activity held by
 * target. Each case casts without checking, so the caller must pair every action with a target of
 * the matching type.
 */
package efd.outlet.verification;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;



import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment;
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_user.ui.otp.OtpFragment;

import host.ActivityHolder;









import app.resources5.StringResources;


/* Dialog button handler shared by several screens; action selects the behaviour. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 8 each have their own case and every other value,
     * negatives included, falls to the default.
     */
    public final int action;
    /**
     * Must match action: a fragment of the case's type for 0 to 7, an AlertDialog.Builder for 8,
     * an ActivityHolder otherwise; a mismatch throws ClassCastException only when the button is
     * pressed, not at construction.
     */
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        // The pressed button index i is never read, so the same behaviour runs whichever button of
        // the dialog this listener is attached to.
        switch (this.action) {
            case 0:
                {
                    BaseAppFragment fragment = (OutletRegistrationFragment) target;
                    // The dialog is dismissed before navigating, so it is closed before the screen
                    // changes.
                    dialogInterface.dismiss();
                    // The login link string comes from the application-wide instance rather than
                    // the fragment's own resources.
                    Application application = ValdevelApp.instance;
                    fragment.navigateToDeepLink(application.getString(app.resources.StringResources.feature_user_login));
                    return;
                }
            case 1:
                {
                    BaseAppFragment fragment = (OutletVerificationFragment) target;
                    dialogInterface.dismiss();
                    Application application = ValdevelApp.instance;
                    fragment.navigateToDeepLink(application.getString(app.resources.StringResources.feature_user_login));
                    return;
                }
            case 2:
                {
                    // Unlike cases 0 and 1, no explicit dismiss is called here before the fragment
                    // saves its draft.
                    CreateMyRequestFragment fragment = (CreateMyRequestFragment) target;
                    fragment.saveAsDraft();
                    return;
                }
            // Cases 3-6 confirm a tax report. The report screens validate and send through their
            // own submit now (the older submit lambdas take other arguments than these screens
            // hold), so each case runs that submit.
            case 3:
                {
                    SymeVioReportFragment fragment = (SymeVioReportFragment) target;
                    SymeVioReportViewModel viewModel = fragment.getViewModel();
                    String title = fragment.getString(StringResources.air_tanah_report);
                    fragment.sendReport();
                    return;
                }
            case 4:
                {
                    MblbReportFragment fragment = (MblbReportFragment) target;
                    MblbReportViewModel viewModel = fragment.getViewModel();
                    String title = fragment.getString(StringResources.mblb_report);
                    MblbReportFragment.Companion.submitReport(fragment);
                    return;
                }
            case 5:
                {
                    SolmeDorReportFragment fragment = (SolmeDorReportFragment) target;
                    SolmeDorReportViewModel viewModel = fragment.getViewModel();
                    String title = fragment.getString(StringResources.sptpd_report);
                    fragment.submit();
                    return;
                }
            case 6:
                {
                    WelneVanFragment fragment = (WelneVanFragment) target;
                    String mandatory = fragment.getString(StringResources.mandatory);
                    fragment.validateAndSubmit();
                    return;
                }
            case 7:
                {
                    OtpFragment fragment = (OtpFragment) target;
                    dialogInterface.dismiss();
                    // Timers are cleared before the view check, so they stop even when navigation
                    // is skipped.
                    fragment.clearTimers();
                    // getView is null when the fragment has no view, for example after
                    // onDestroyView; navigating then is skipped.
                    if (fragment.getView() != null) {
                        fragment.navigateToUri(true, Uri.parse(fragment.getString(app.resources.StringResources.feature_user_login)));
                    }
                    return;
                }
            case 8:
                {
                    AlertDialog.Builder builder = (AlertDialog.Builder) target;
                    dialogInterface.dismiss();
                    return;
                }
            default:
                ((ActivityHolder) target).activity.finish();
                return;
        }
    }
}
