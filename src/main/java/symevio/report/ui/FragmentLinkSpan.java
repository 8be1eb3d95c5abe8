/*
 * Clickable text span that routes a click to one of several fragments, chosen by an int action
 * code fixed at construction. Codes 0 to 3 and 11 open the terms-and-conditions address from a
 * string resource with navigateToUri(false, ...), while 12 and every other code do the same with
 * true. Codes 4 to 10 drive the overlay and delayed tasks of the invoice fragments in the payment
 * packages. The caller must pair each code with a fragment of the matching type, since every
 * branch casts the stored fragment and a mismatch throws ClassCastException.
 */
package symevio.report.ui;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.component_base_feature.BaseFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;

import app.payment.bankbali.BankBaliResetTask;
import app.riau.payment.DelayedAction;
import app.resources5.StringResources;

public final class FragmentLinkSpan extends ClickableSpan {

    /**
     * Selects the branch in onClick; 0 to 12 each have their own case, and any other value,
     * negative ones included, falls to the default LoginWithPasswordFragment branch.
     */
    public final int action;
    /**
     * Held as the base type and cast in each branch, so it must be the concrete fragment class
     * that matches action.
     */
    public final BaseAppFragment fragment;

    /**
     * Both values are stored without any check that they match; a wrong pairing only fails when
     * the span is clicked.
     */
    public FragmentLinkSpan(BaseAppFragment baseAppFragment, int i) {
        this.action = i;
        this.fragment = baseAppFragment;
    }

    /**
     * The clicked view is not used; every branch reads state from the stored fragment only.
     */
    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int i2 = this.action;
        BaseAppFragment baseAppFragment = this.fragment;
        switch (i2) {
            case 0:
                SymeVioReportFragment symeVioReportFragment = (SymeVioReportFragment) baseAppFragment;
                // Navigation happens only while the fragment still has a view, so a click that
                // arrives after its view is gone does nothing.
                if (symeVioReportFragment.getView() != null) {
                    // The string resource is parsed as a Uri and passed with false; cases 1, 2, 3
                    // and 11 repeat this exact step for their own fragment types.
                    symeVioReportFragment.navigateToUri(false, Uri.parse(symeVioReportFragment.getString(StringResources.feature_tax_utils_term_and_condition)));
                    return;
                }
                return;
            case 1:
                MblbReportFragment mblbReportFragment = (MblbReportFragment) baseAppFragment;
                if (mblbReportFragment.getView() != null) {
                    mblbReportFragment.navigateToUri(false, Uri.parse(mblbReportFragment.getString(StringResources.feature_tax_utils_term_and_condition)));
                    return;
                }
                return;
            case 2:
                SolmeDorReportFragment solmeDorReportFragment = (SolmeDorReportFragment) baseAppFragment;
                if (solmeDorReportFragment.getView() != null) {
                    solmeDorReportFragment.navigateToUri(false, Uri.parse(solmeDorReportFragment.getString(StringResources.feature_tax_utils_term_and_condition)));
                    return;
                }
                return;
            case 3:
                VerificationSolmeDorReportFragment verificationSolmeDorReportFragment = (VerificationSolmeDorReportFragment) baseAppFragment;
                if (verificationSolmeDorReportFragment.getView() != null) {
                    verificationSolmeDorReportFragment.navigateToUri(false, Uri.parse(verificationSolmeDorReportFragment.getString(StringResources.feature_tax_utils_term_and_condition)));
                    return;
                }
                return;
            // Cases 4 to 10 share one shape, one per invoice fragment: stop if the overlay is
            // already showing, show it, remove the held poll task from its handler, then post a
            // reset task on the fragment's other handler (as the fragment's own refresh click does).
            case 4:
                BankBaliInvoiceFragment bankBaliInvoiceFragment = (BankBaliInvoiceFragment) baseAppFragment;
                // While the overlay shows, repeat clicks return here, which keeps a second task
                // from being posted on top of a pending one.
                if (bankBaliInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankBaliInvoiceFragment.showOverlay();
                // pollTask can be null when no task was stored yet, and removal is skipped then.
                BankBaliResetTask bankBaliResetTask = bankBaliInvoiceFragment.pollTask;
                if (bankBaliResetTask != null) {
                    bankBaliInvoiceFragment.pollHandler.removeCallbacks(bankBaliResetTask);
                }
                // schedule a new task one second from now
                BankBaliResetTask bankBaliResetTask2 = new BankBaliResetTask(bankBaliInvoiceFragment, 0);
                // The new task goes into refreshTask, not pollTask, so pollTask still refers to
                // the task just removed.
                bankBaliInvoiceFragment.refreshTask = bankBaliResetTask2;
                bankBaliInvoiceFragment.refreshHandler.postDelayed(bankBaliResetTask2, 1000L);
                return;
            case 5:
                // Same steps for BankVelsatorInvoiceFragment: pollRunnable is taken off
                // pollHandler, and the new task, built with 1, is kept in saveRunnable and posted
                // on saveHandler.
                BankVelsatorInvoiceFragment bankVelsatorInvoiceFragment = (BankVelsatorInvoiceFragment) baseAppFragment;
                if (bankVelsatorInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankVelsatorInvoiceFragment.showOverlay();
                // Fully qualified names are needed because several unrelated classes in this
                // method share the simple names InvoiceResetTask and InvoiceCountdownTask.
                app.velsator.invoice.InvoiceResetTask invoiceResetTask = bankVelsatorInvoiceFragment.pollRunnable;
                if (invoiceResetTask != null) {
                    bankVelsatorInvoiceFragment.pollHandler.removeCallbacks(invoiceResetTask);
                }
                app.velsator.invoice.InvoiceResetTask invoiceResetTask2 = new app.velsator.invoice.InvoiceResetTask(bankVelsatorInvoiceFragment, 1);
                bankVelsatorInvoiceFragment.saveRunnable = invoiceResetTask2;
                bankVelsatorInvoiceFragment.saveHandler.postDelayed(invoiceResetTask2, 1000L);
                return;
            case 6:
                // For BankLampungInvoiceFragment the pending pollRunnable leaves mainHandler, and
                // the new task, built with 1, is kept in retryRunnable and posted on retryHandler.
                BankLampungInvoiceFragment bankLampungInvoiceFragment = (BankLampungInvoiceFragment) baseAppFragment;
                if (bankLampungInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankLampungInvoiceFragment.showOverlay();
                qris.InvoiceCountdownTask invoiceCountdownTask = bankLampungInvoiceFragment.pollRunnable;
                if (invoiceCountdownTask != null) {
                    bankLampungInvoiceFragment.mainHandler.removeCallbacks(invoiceCountdownTask);
                }
                qris.InvoiceCountdownTask invoiceCountdownTask2 = new qris.InvoiceCountdownTask(bankLampungInvoiceFragment, 1);
                bankLampungInvoiceFragment.retryRunnable = invoiceCountdownTask2;
                bankLampungInvoiceFragment.retryHandler.postDelayed(invoiceCountdownTask2, 1000L);
                return;
            case 7:
                // For NagariInvoiceFragment the pending pollRunnable leaves mainHandler, and the
                // new task, built with 0, is kept in retryRunnable and posted on retryHandler.
                NagariInvoiceFragment nagariInvoiceFragment = (NagariInvoiceFragment) baseAppFragment;
                if (nagariInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                nagariInvoiceFragment.showOverlay();
                app.invoice.InvoiceResetTask invoiceResetTask3 = nagariInvoiceFragment.pollRunnable;
                if (invoiceResetTask3 != null) {
                    nagariInvoiceFragment.mainHandler.removeCallbacks(invoiceResetTask3);
                }
                app.invoice.InvoiceResetTask invoiceResetTask4 = new app.invoice.InvoiceResetTask(nagariInvoiceFragment, 0);
                nagariInvoiceFragment.retryRunnable = invoiceResetTask4;
                nagariInvoiceFragment.retryHandler.postDelayed(invoiceResetTask4, 1000L);
                return;
            case 8:
                // For BankRiauKepriInvoiceFragment the pending primaryTask leaves mainHandler, and
                // a DelayedAction built with 1 is kept in secondaryTask and posted on
                // secondaryHandler.
                BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment = (BankRiauKepriInvoiceFragment) baseAppFragment;
                if (bankRiauKepriInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankRiauKepriInvoiceFragment.showOverlay();
                DelayedAction delayedAction = bankRiauKepriInvoiceFragment.primaryTask;
                if (delayedAction != null) {
                    bankRiauKepriInvoiceFragment.mainHandler.removeCallbacks(delayedAction);
                }
                DelayedAction delayedAction2 = new DelayedAction(bankRiauKepriInvoiceFragment, 1);
                bankRiauKepriInvoiceFragment.secondaryTask = delayedAction2;
                bankRiauKepriInvoiceFragment.secondaryHandler.postDelayed(delayedAction2, 1000L);
                return;
            case 9:
                // For BankSulselbarInvoiceFragment the pending primaryTask leaves mainHandler, and
                // the new task, built with 0, is kept in secondaryTask and posted on
                // secondaryHandler.
                BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment = (BankSulselbarInvoiceFragment) baseAppFragment;
                if (bankSulselbarInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankSulselbarInvoiceFragment.showOverlay();
                tormeria.InvoiceCountdownTask invoiceCountdownTask3 = bankSulselbarInvoiceFragment.primaryTask;
                if (invoiceCountdownTask3 != null) {
                    bankSulselbarInvoiceFragment.mainHandler.removeCallbacks(invoiceCountdownTask3);
                }
                tormeria.InvoiceCountdownTask invoiceCountdownTask4 = new tormeria.InvoiceCountdownTask(bankSulselbarInvoiceFragment, 0);
                bankSulselbarInvoiceFragment.secondaryTask = invoiceCountdownTask4;
                bankSulselbarInvoiceFragment.secondaryHandler.postDelayed(invoiceCountdownTask4, 1000L);
                return;
            case 10:
                // For BankBJBInvoiceFragment the pending pollTask leaves mHandler, and the new
                // task, built with 1, is kept in retryTask and posted on mRetryHandler.
                BankBJBInvoiceFragment bankBJBInvoiceFragment = (BankBJBInvoiceFragment) baseAppFragment;
                if (bankBJBInvoiceFragment.isOverlayVisible()) {
                    return;
                }
                bankBJBInvoiceFragment.showOverlay();
                bramedex.InvoiceCountdownTask invoiceCountdownTask5 = bankBJBInvoiceFragment.pollTask;
                if (invoiceCountdownTask5 != null) {
                    bankBJBInvoiceFragment.mHandler.removeCallbacks(invoiceCountdownTask5);
                }
                bramedex.InvoiceCountdownTask invoiceCountdownTask6 = new bramedex.InvoiceCountdownTask(bankBJBInvoiceFragment, 1);
                bankBJBInvoiceFragment.retryTask = invoiceCountdownTask6;
                bankBJBInvoiceFragment.mRetryHandler.postDelayed(invoiceCountdownTask6, 1000L);
                return;
            case 11:
                // Same terms-and-conditions step as cases 0 to 3, here for WelneVanFragment.
                WelneVanFragment welneVanFragment = (WelneVanFragment) baseAppFragment;
                if (welneVanFragment.getView() != null) {
                    welneVanFragment.navigateToUri(false, Uri.parse(welneVanFragment.getString(StringResources.feature_tax_utils_term_and_condition)));
                    return;
                }
                return;
            case 12:
                // Both login branches pass true to navigateToUri and read the resource from
                // app.resources.StringResources, a different class from the app.resources5 one
                // used above.
                BaseLoginFragment baseLoginFragment = (BaseLoginFragment) baseAppFragment;
                if (baseLoginFragment.getView() != null) {
                    Uri parse = Uri.parse(baseLoginFragment.getString(app.resources.StringResources.feature_tax_utils_term_and_condition));
                    BaseFragment.Companion.getClass();
                    baseLoginFragment.navigateToUri(true, parse);
                    return;
                }
                return;
            // Reached by any code not listed above, such as 13 or -1, so those values must come
            // with a LoginWithPasswordFragment or the cast throws ClassCastException.
            default:
                LoginWithPasswordFragment loginWithPasswordFragment = (LoginWithPasswordFragment) baseAppFragment;
                if (loginWithPasswordFragment.getView() != null) {
                    Uri parse2 = Uri.parse(loginWithPasswordFragment.getString(app.resources.StringResources.feature_tax_utils_term_and_condition));
                    BaseFragment.Companion.getClass();
                    loginWithPasswordFragment.navigateToUri(true, parse2);
                    return;
                }
                return;
        }
    }
}
