/*
 * Click handler that finishes editing a water meter entry in EditWaterMeterFragment. It first
 * requires a calculation in the view model's saveState, then runs a list of field checks that
 * depends on the checkbox. Only when both pass does it store the item as the fragment result and
 * navigate up. Each failure shows one message and returns, leaving the screen open.
 */
package symevio.report.ui;

import app.fragment.actions.FragmentConstants;
import app.fragment.actions.Success;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;
import app.resources5.StringResources;
import ui.LoadingIndicator;

public final class ValidateSubmitClickListener implements View.OnClickListener {
    public final EditWaterMeterFragment fragment;

    public ValidateSubmitClickListener(View view, EditWaterMeterFragment editWaterMeterFragment) {
        this.fragment = editWaterMeterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        EditWaterMeterFragment editWaterMeterFragment = this.fragment;
        // d() may return null; null and any state other than Success both leave calculation null
        // and end with the recalculate message below.
        FragmentConstants fragmentConstants = editWaterMeterFragment.getViewModel().saveState.d();
        Object calculation = null;
        if (fragmentConstants != null) {
            if (fragmentConstants instanceof Success) {
                calculation = ((Success) fragmentConstants).value;
            }
            // A Success whose value is not an SymeVioUtilizationCalculationDomainDao throws
            // ClassCastException here.
            calculation = (SymeVioUtilizationCalculationDomainDao) calculation;
        }
        if (calculation == null) {
            editWaterMeterFragment.showMessage(editWaterMeterFragment.getString(StringResources.please_recalculate_utilization_first));
            return;
        }
        InputEmptyCheck inputEmptyCheck = InputEmptyCheck.EDIT_IS_EMPTY;
        InputEmptyCheck inputEmptyCheck2 = InputEmptyCheck.SPINNER_UNSELECTED;
        InputEmptyCheck inputEmptyCheck3 = InputEmptyCheck.TEXT_IS_ZERO;
        List checks;
        // A checked box needs only the two EDIT_IS_EMPTY checks 0 and 1; otherwise seven run: 2 to
        // 4 for empty edits, 5 and 6 for unselected spinners, 7 and 8 for zero text.
        if (editWaterMeterFragment.getBinding().checkBox.isChecked()) {
            checks = CollectionsKt.listOf(new Function0[]{new EditWaterMeterFieldCheck(inputEmptyCheck, editWaterMeterFragment, 0), new EditWaterMeterFieldCheck(inputEmptyCheck, editWaterMeterFragment, 1)});
        } else {
            checks = CollectionsKt.listOf(new Function0[]{new EditWaterMeterFieldCheck(inputEmptyCheck, editWaterMeterFragment, 2), new EditWaterMeterFieldCheck(inputEmptyCheck, editWaterMeterFragment, 3), new EditWaterMeterFieldCheck(inputEmptyCheck, editWaterMeterFragment, 4),
                    new EditWaterMeterFieldCheck(inputEmptyCheck2, editWaterMeterFragment, 5), new EditWaterMeterFieldCheck(inputEmptyCheck2, editWaterMeterFragment, 6), new EditWaterMeterFieldCheck(inputEmptyCheck3, editWaterMeterFragment, 7), new EditWaterMeterFieldCheck(inputEmptyCheck3, editWaterMeterFragment, 8)});
        }
        // a check returning true marks a mandatory field that is not filled in
        if (!(checks instanceof Collection) || !checks.isEmpty()) {
            // Checks run in list order and the first that returns true stops the loop, so only one
            // message shows even when several fields are missing; both lists are non-empty, so the
            // guard above always lets the loop run.
            Iterator it = checks.iterator();
            while (it.hasNext()) {
                if (((Boolean) ((Function0) it.next()).invoke()).booleanValue()) {
                    editWaterMeterFragment.showMessage(editWaterMeterFragment.getString(StringResources.please_complete_all_mandatory));
                    return;
                }
            }
        }
        String string = editWaterMeterFragment.getString(StringResources.watermeter_edit_result);
        // The result is set before navigateUp so it is in place when this fragment leaves; the
        // text of watermeter_edit_result is the key passed with the item.
        editWaterMeterFragment.setResult(editWaterMeterFragment.getItem(), string);
        editWaterMeterFragment.navigateUp();
    }
}
