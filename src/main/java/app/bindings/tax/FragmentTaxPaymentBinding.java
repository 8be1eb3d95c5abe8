package app.bindings.tax;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The bill search screen (layout fragment_tax_payment): one input group per bill type - PBB NOP
 * and year, SKPD number, non-PBB NOPD and period, BPHTB number - and the search button.
 */
public final class FragmentTaxPaymentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnSearch;
    public final AppCompatAutoCompleteTextView etBphtb;
    public final AppCompatAutoCompleteTextView etSolmeDorOfficial;
    public final AppCompatAutoCompleteTextView etSolmeDorSelfNopd;
    public final EditText etSolmeDorSelfPeriode;
    public final AppCompatAutoCompleteTextView etPbbNop;
    public final EditText etPbbYear;
    public final LinearLayout llSolmeDorSelf;
    public final LinearLayout llPbb;
    public final TextView tvBillNumber;
    public final TextView tvSolmeDorSelfSearchNopd;

    public FragmentTaxPaymentBinding(LinearLayout rootView, Button btnSearch, AppCompatAutoCompleteTextView etBphtb,
            AppCompatAutoCompleteTextView etSolmeDorOfficial, AppCompatAutoCompleteTextView etSolmeDorSelfNopd,
            EditText etSolmeDorSelfPeriode, AppCompatAutoCompleteTextView etPbbNop, EditText etPbbYear,
            LinearLayout llSolmeDorSelf, LinearLayout llPbb, TextView tvBillNumber, TextView tvSolmeDorSelfSearchNopd) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etBphtb = etBphtb;
        this.etSolmeDorOfficial = etSolmeDorOfficial;
        this.etSolmeDorSelfNopd = etSolmeDorSelfNopd;
        this.etSolmeDorSelfPeriode = etSolmeDorSelfPeriode;
        this.etPbbNop = etPbbNop;
        this.etPbbYear = etPbbYear;
        this.llSolmeDorSelf = llSolmeDorSelf;
        this.llPbb = llPbb;
        this.tvBillNumber = tvBillNumber;
        this.tvSolmeDorSelfSearchNopd = tvSolmeDorSelfSearchNopd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
