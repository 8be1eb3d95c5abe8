/*
 * Turns a press of the Enter key in a search field into an immediate refresh of the screen the
 * listener was built for. onKey switches on the stored type code, casts the stored fragment, and
 * for a key-down Enter consumes the event after starting that screen's load or search. Screens
 * that keep a pending runnable on a handler have it removed first, so the queued work does not run
 * on top of the direct call. Every other key and action is returned unconsumed.
 */
package app.draft3;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_common.ui.draft.DraftFragment;
import com.valdevel.feature_efd.ui.merchant.MerchantFragment;
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment;
import com.valdevel.feature_garrodor.ui.jobfair.CompaniesFragment;
import com.valdevel.feature_garrodor.ui.jobfair.CompanyDetailFragment;
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment;
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;

import kotlin.reflect.KProperty;

import app.garrodor.ui.CategoryActionHelper;

import app.myrequest.MyRequestNavigator;

import app.privara.PrivaRaNavigator;

/**
 * One listener class serves several search screens. type picks the branch, and the fragment is
 * cast to that branch's class, so the pair given to the constructor must match or onKey throws
 * ClassCastException. Types 0 to 9 map to the cases below, and any other value falls to the
 * SelectMainCalviTroFragment branch.
 */
public final class EnterKeyListener implements View.OnKeyListener {

    /**
     * Selects the switch branch in onKey; it is final, so one instance always serves a single
     * screen kind.
     */
    public final int type;
    /**
     * Held for the listener's lifetime and cast in onKey to the class that the type code selects.
     */
    public final BaseAppFragment fragment;

    /**
     * The fragment comes first and the code second, the reverse of the field order.
     */
    public EnterKeyListener(BaseAppFragment baseAppFragment, int i) {
        this.type = i;
        this.fragment = baseAppFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                DraftFragment draftFragment = (DraftFragment) this.fragment;
                DraftFragment.Companion draftNavigator = DraftFragment.Companion;
                // Action 0 is KeyEvent.ACTION_DOWN and 66 is KeyEvent.KEYCODE_ENTER, so only the
                // down half of an Enter press is acted on. A single press therefore triggers one
                // load, because its key-up returns false here.
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                draftFragment.loadDrafts(true);
                return true;
            case 1:
                MerchantFragment merchantFragment = (MerchantFragment) this.fragment;
                KProperty<Object>[] kPropertyArr = MerchantFragment.bindingProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // While the overlay is visible, Enter is still consumed but starts nothing, so
                // repeated presses during that time add no extra loads.
                if (!merchantFragment.getOverlayVisible()) {
                    merchantFragment.loadRequests(false);
                }
                return true;
            case 2:
                CreateRequestServicesFragment createRequestServicesFragment = (CreateRequestServicesFragment) this.fragment;
                CreateRequestServicesFragment.Companion categoryActionHelper = CreateRequestServicesFragment.Companion;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // Removes any queued posts of this runnable before loading directly, so the
                // handler does not later run a second load for the same input.
                if (createRequestServicesFragment.pendingRunnable != null) {
                    createRequestServicesFragment.mainHandler.removeCallbacks(createRequestServicesFragment.pendingRunnable);
                }
                createRequestServicesFragment.loadServices();
                return true;
            case 3:
                CompaniesFragment companiesFragment = (CompaniesFragment) this.fragment;
                KProperty<Object>[] kPropertyArr2 = CompaniesFragment.delegatedProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // Same cancel-then-run order as case 2, using this screen's refresh runnable and
                // search method.
                if (companiesFragment.refreshRunnable != null) {
                    companiesFragment.mainHandler.removeCallbacks(companiesFragment.refreshRunnable);
                }
                companiesFragment.observeAndSearch();
                return true;
            case 4:
                CompanyDetailFragment companyDetailFragment = (CompanyDetailFragment) this.fragment;
                KProperty<Object>[] kPropertyArr3 = CompanyDetailFragment.delegatedProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                if (companyDetailFragment.refreshRunnable != null) {
                    companyDetailFragment.mainHandler.removeCallbacks(companyDetailFragment.refreshRunnable);
                }
                companyDetailFragment.observeAndSearch();
                return true;
            case 5:
                JobFairFragment jobFairFragment = (JobFairFragment) this.fragment;
                KProperty<Object>[] kPropertyArr4 = JobFairFragment.delegatedProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                if (jobFairFragment.pendingRunnable != null) {
                    jobFairFragment.mainHandler.removeCallbacks(jobFairFragment.pendingRunnable);
                }
                jobFairFragment.loadRequests(true);
                return true;
            case 6:
                MyRequestFragment myRequestFragment = (MyRequestFragment) this.fragment;
                MyRequestNavigator myRequestNavigator = MyRequestFragment.Companion;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // Same overlay guard as case 1, but this screen's loader is called with true.
                if (!myRequestFragment.getOverlayVisible()) {
                    myRequestFragment.loadRequests(true);
                }
                return true;
            case 7:
                PrivaRaFragment privaRaFragment = (PrivaRaFragment) this.fragment;
                PrivaRaFragment.Companion privaRaNavigator = PrivaRaFragment.Companion;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // Cancelling before reading the text ensures that only this Enter-triggered search
                // runs for the current input.
                if (privaRaFragment.searchRunnable != null) {
                    privaRaFragment.handler.removeCallbacks(privaRaFragment.searchRunnable);
                }
                Editable text = privaRaFragment.getBinding().searchEdit.getText();
                // TextUtils.isEmpty is true for null or zero-length text, and both cases are sent
                // to the view model as null rather than as a string. For example, a cleared field
                // searches with null, and "abc" searches with "abc".
                if (TextUtils.isEmpty(text)) {
                    privaRaFragment.getViewModel().search(null);
                } else {
                    privaRaFragment.getViewModel().search(text.toString());
                }
                return true;
            case 8:
                ManagementSolmeDorFragment managementSolmeDorFragment = (ManagementSolmeDorFragment) this.fragment;
                KProperty<Object>[] kPropertyArr5 = ManagementSolmeDorFragment.delegatedProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                managementSolmeDorFragment.loadData(false);
                return true;
            case 9:
                CalviTroFragment calviTroFragment = (CalviTroFragment) this.fragment;
                KProperty<Object>[] kPropertyArr6 = CalviTroFragment.bindingProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                // Mirrors case 7: cancel the pending runnable, then pass the text, or null when it
                // is empty, to the view model's search.
                if (calviTroFragment.pendingRunnable != null) {
                    calviTroFragment.handler.removeCallbacks(calviTroFragment.pendingRunnable);
                }
                Editable text2 = calviTroFragment.getBinding().searchEdit.getText();
                if (TextUtils.isEmpty(text2)) {
                    calviTroFragment.getViewModel().search(null);
                } else {
                    calviTroFragment.getViewModel().search(text2.toString());
                }
                return true;
            default:
                // Only a type outside 0 to 9 reaches this branch. It repeats the handling of cases
                // 7 and 9, but through the fragment's mainHandler.
                SelectMainCalviTroFragment selectMainCalviTroFragment = (SelectMainCalviTroFragment) this.fragment;
                KProperty<Object>[] kPropertyArr7 = SelectMainCalviTroFragment.delegatedProperties;
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                if (selectMainCalviTroFragment.pendingRunnable != null) {
                    selectMainCalviTroFragment.mainHandler.removeCallbacks(selectMainCalviTroFragment.pendingRunnable);
                }
                Editable text3 = selectMainCalviTroFragment.getBinding().searchEdit.getText();
                if (TextUtils.isEmpty(text3)) {
                    selectMainCalviTroFragment.getViewModel().search(null);
                } else {
                    selectMainCalviTroFragment.getViewModel().search(text3.toString());
                }
                return true;
        }
    }
}
