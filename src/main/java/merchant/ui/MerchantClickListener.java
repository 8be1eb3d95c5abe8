/*
 * Handles a tap on a merchant row by returning the chosen merchant to the previous screen. The
 * listener converts the merchant to JSON with the app's shared Gson instance. It hands that JSON
 * to the MerchantFragment together with the string "EFD_MERCHANT_SELECTED_RESULT", then navigates
 * up.
 */
package merchant.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao;
import com.valdevel.feature_efd.ui.merchant.MerchantFragment;

import ui.LoadingIndicator;

public final class MerchantClickListener implements View.OnClickListener {
    public final MerchantAdapter adapter;
    public final EFDMerchantDomainDao dao;

    public MerchantClickListener(View view, MerchantAdapter merchantAdapter, EFDMerchantDomainDao efdMerchantDomainDao) {
        this.adapter = merchantAdapter;
        this.dao = efdMerchantDomainDao;
    }

    @Override 
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Assumes the adapter's listener is a MerchantFragment; any other type throws
        // ClassCastException.
        MerchantFragment merchantFragment = (MerchantFragment) this.adapter.listener;
        merchantFragment.getClass();
        ValdevelApp.Companion.getClass();
        // setResult runs before navigateUp, so the result is handed over before the screen is
        // left; the merchant is sent as a JSON string rather than as the object itself.
        merchantFragment.setResult(ValdevelApp.getGson().toJson(this.dao), "EFD_MERCHANT_SELECTED_RESULT");
        merchantFragment.navigateUp();
    }
}
