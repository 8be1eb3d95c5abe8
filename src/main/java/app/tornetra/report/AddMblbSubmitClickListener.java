/*
 * Handles the submit tap on the add-MBLB calculation screen. After the click feedback, it checks
 * that a mineral type is selected and a quantity has been typed. If either is missing, it clears
 * the fragment's isSubmitted flag, shows the mandatory-fields message and stops. Otherwise it
 * packs the mineral's id and name, the quantity and three decimal amounts into a
 * MineralFormAdapterItem, hands that to the fragment as the result and navigates up.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.valdevel.feature_tax_object.R.string;
import ui.LoadingIndicator;
import java.math.BigDecimal;
import java.util.Arrays;
import formatting.DecimalFormattingKt;

public final class AddMblbSubmitClickListener implements View.OnClickListener {
    public final AddMblbCalculationFragment fragment;

    public AddMblbSubmitClickListener(View view, AddMblbCalculationFragment addMblbCalculationFragment) {
        this.fragment = addMblbCalculationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Click feedback needs the view's context, but the validation below runs whether or not
        // the view has one.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final AddMblbCalculationFragment addMblbCalculationFragment = this.fragment;
        // One flag per mandatory input: the mineral type and the quantity.
        List missingFields = Arrays.asList(new Boolean[]{Boolean.valueOf(addMblbCalculationFragment.getViewModel().getSelectedMineralType().getValue() == null), Boolean.valueOf(addMblbCalculationFragment.getBinding().quantityInput.getText().toString().trim().length() == 0)});
        if (!(missingFields instanceof Collection) || !missingFields.isEmpty()) {
            Iterator it = missingFields.iterator();
            while (it.hasNext()) {
                // The first true flag ends the click, with no result set and no navigation; for
                // example, a selected mineral with a blank quantity gives flags false then true,
                // and the second one stops it.
                if (((Boolean) it.next()).booleanValue()) {
                    addMblbCalculationFragment.isSubmitted = false;
                    addMblbCalculationFragment.showMessage(addMblbCalculationFragment.getString(string.please_complete_all_mandatory));
                    return;
                }
            }
        }
        MineralTypeReferenceDomainDao mineralType = addMblbCalculationFragment.getViewModel().getSelectedMineralType().getValue();
        // A null selection would give id 0 and a null name.
        int i = mineralType != null ? mineralType.id : 0;
        MineralTypeReferenceDomainDao mineralTypeForName = addMblbCalculationFragment.getViewModel().getSelectedMineralType().getValue();
        String str = mineralTypeForName != null ? mineralTypeForName.name : null;
        // A null parse result for quantity becomes 0.0; price, tax base and tax amount go through
        // parseDecimal and orZero instead.
        Double quantity = kotlin.text.StringsKt.toDoubleOrNull(addMblbCalculationFragment.getBinding().quantityInput.getText().toString().replace(',', '.'));
        // Arguments go in this order: id, name, quantity, then unitPriceInput, marketPriceInput
        // and totalText, each parsed as a decimal; quantity text "2,5" is read as 2.5 because the
        // comma becomes a dot first.
        MineralFormAdapterItem mineralFormAdapterItem = new MineralFormAdapterItem(i, str, quantity != null ? quantity.doubleValue() : 0.0d, orZero(DecimalFormattingKt.parseDecimal(addMblbCalculationFragment.getBinding().unitPriceInput.getText())), orZero(DecimalFormattingKt.parseDecimal(addMblbCalculationFragment.getBinding().marketPriceInput.getText())), orZero(DecimalFormattingKt.parseDecimal(addMblbCalculationFragment.getBinding().totalText.getText())));
        // The result and its label string are handed over before navigateUp leaves the screen.
        addMblbCalculationFragment.setResult(mineralFormAdapterItem, addMblbCalculationFragment.getString(string.mblb_add_alculation_result));
        addMblbCalculationFragment.navigateUp();
    }

    /** A blank amount counts as zero. */
    private static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
