package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.resources5.StringResources;
import ui.LoadingIndicator;
import kotlin.reflect.KProperty;

/**
 * Checks the two mandatory inputs, then builds a MineralFormAdapterItem from the form and hands it
 * back.
 */
public final class AddMblbSubmitClickListener implements View.OnClickListener {
    public final AddMblbCalculationFragment fragment;

    public AddMblbSubmitClickListener(View view, AddMblbCalculationFragment addMblbCalculationFragment) {
        this.fragment = addMblbCalculationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final AddMblbCalculationFragment addMblbCalculationFragment = this.fragment;
        KProperty[] kPropertyArr = AddMblbCalculationFragment.delegatedProperties;
        // One flag per mandatory input: the mineral type and the quantity.
        List missingFields = oh.g_2.d(new Boolean[]{Boolean.valueOf(addMblbCalculationFragment.getViewModel().selectedMineralType.d() == null), Boolean.valueOf(hi.q_2.D(addMblbCalculationFragment.getBinding().quantityInput.getText()).length() == 0)});
        // Any true flag stops the submit: isSubmitted is cleared, one message is shown and no
        // result is set.
        if (!(missingFields instanceof Collection) || !missingFields.isEmpty()) {
            Iterator it = missingFields.iterator();
            while (it.hasNext()) {
                if (((Boolean) it.next()).booleanValue()) {
                    addMblbCalculationFragment.isSubmitted = false;
                    addMblbCalculationFragment.showMessage(addMblbCalculationFragment.getString(StringResources.please_complete_all_mandatory));
                    return;
                }
            }
        }
        // The mineral type is read again here; a null value gives id 0 and a null name.
        MineralTypeReferenceDomainDao mineralType = (MineralTypeReferenceDomainDao) addMblbCalculationFragment.getViewModel().selectedMineralType.d();
        int i = mineralType != null ? mineralType.id : 0;
        MineralTypeReferenceDomainDao mineralTypeForName = (MineralTypeReferenceDomainDao) addMblbCalculationFragment.getViewModel().selectedMineralType.d();
        String str = mineralTypeForName != null ? mineralTypeForName.name : null;
        // A null parse result for quantity becomes 0.0; price, tax base and tax amount go through
        // ye.v_2.K instead.
        Double quantity = hi.m_2.d(addMblbCalculationFragment.getBinding().quantityInput.getText().toString());
        MineralFormAdapterItem mineralFormAdapterItem = new MineralFormAdapterItem(i, str, quantity != null ? quantity.doubleValue() : 0.0d, ye.v_2.K(addMblbCalculationFragment.getBinding().priceInput.getText()), ye.v_2.K(addMblbCalculationFragment.getBinding().taxBaseInput.getText()), ye.v_2.K(addMblbCalculationFragment.getBinding().taxAmountInput.getText()));
        // setResult runs before navigateUp, so the item is stored before this screen is left.
        addMblbCalculationFragment.setResult(mineralFormAdapterItem, addMblbCalculationFragment.getString(StringResources.mblb_add_alculation_result));
        addMblbCalculationFragment.navigateUp();
    }
}
