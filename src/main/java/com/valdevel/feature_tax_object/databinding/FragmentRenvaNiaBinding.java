package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_renva_nia (an object's bills); app.renvania.RenvaNiaBindingFactory looks them
 * up. The second set of fields names the same views as the screen's state handler and listeners do.
 */
public final class FragmentRenvaNiaBinding implements ViewBinding {
    public final Button btnSearch;
    public final AppCompatAutoCompleteTextView etSearch;
    public final LinearLayout llEmpty;
    public final LinearLayout llTaxDetailTotalPayment;
    public final RecyclerView rvBill;
    public final TextView tvDownload;
    public final TextView tvOpName;
    public final TextView tvSearchTitle;
    public final TextView tvTaxDetailTotalPayment;

    public final AppCompatAutoCompleteTextView billNumberInput, searchField;
    public final LinearLayout layoutNoData, inquiryResultContainer, resultContainer;
    public final RecyclerView scrollRecycler;
    public final TextView btnPayment, selectedText, totalTaxValue;

    public FragmentRenvaNiaBinding(Button btnSearch, AppCompatAutoCompleteTextView etSearch, LinearLayout llEmpty,
                                   LinearLayout llTaxDetailTotalPayment, RecyclerView rvBill, TextView tvDownload,
                                   TextView tvOpName, TextView tvSearchTitle, TextView tvTaxDetailTotalPayment) {
        this.btnSearch = btnSearch;
        this.etSearch = billNumberInput = searchField = etSearch;
        this.llEmpty = layoutNoData = llEmpty;
        this.llTaxDetailTotalPayment = inquiryResultContainer = resultContainer = llTaxDetailTotalPayment;
        this.rvBill = scrollRecycler = rvBill;
        this.tvDownload = btnPayment = tvDownload;
        this.tvOpName = selectedText = tvOpName;
        this.tvSearchTitle = tvSearchTitle;
        this.tvTaxDetailTotalPayment = totalTaxValue = tvTaxDetailTotalPayment;
    }

    /** The layout's root: the factory is handed no root, so it is the screen view above the search button. */
    @Override
    public View getRoot() {
        View view = btnSearch;
        while (view.getParent() instanceof View && ((View) view.getParent()).getId() != android.R.id.content
                && !(view.getParent() instanceof androidx.fragment.app.FragmentContainerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
