/*
 * On click, formats the string resource feature_tax_object_search_welretix_non_pbb with the
 * fragment's pass ID and the search key from TaxUrls. The result is parsed as a URI and passed to
 * the fragment's navigateToUri.
 */
package app.taxpayment.ui;


import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import ui.LoadingIndicator;

import talberel.TaxUrls;

public final class SolmeDorSearchClickListener implements View.OnClickListener {
    public final TaxPaymentFragment fragment;

    public SolmeDorSearchClickListener(View view, TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        // Navigation is skipped while the fragment has no view, as before its view is created or
        // after it is destroyed.
        if (taxPaymentFragment.getView() != null) {
            taxPaymentFragment.navigateToUri(
                    false,
                    Uri.parse(taxPaymentFragment.getString(app.resources.StringResources.feature_tax_object_search_welretix_non_pbb,
                        String.valueOf(taxPaymentFragment.getPassId()), TaxUrls.INSTANCE.getSEARCH_NON_PBB_TAX_BILL_KEY())));
        }
    }
}
