/*
 * On click, reads the saved SELECTED_AREA preference and parses it from JSON into a
 * LocalGovtDomainDao. When both the area and the fragment's view exist, it fills a string resource
 * with the area's getKabupatenKotaId value and a TaxUrls search key. It parses the result as a Uri
 * and asks the fragment to navigate to it.
 */
package app.welretix;

import app.config.PreferenceStore;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment;

import ui.LoadingIndicator;

import talberel.TaxUrls;

public final class SolmeDorSearchClickListener implements View.OnClickListener {
    public final ManagementSolmeDorFragment fragment;

    /**
     * Only the fragment is kept; the view argument is not used after construction.
     */
    public SolmeDorSearchClickListener(View view, ManagementSolmeDorFragment managementSolmeDorFragment) {
        this.fragment = managementSolmeDorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocalGovtDomainDao localGovtDomainDao;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // An empty preference yields no area, and a JSON parse failure is printed and also yields
        // no area. In both cases the click does nothing beyond the loading handler.
        String str = PreferenceStore.getString("SELECTED_AREA");
        if (TextUtils.isEmpty(str)) {
            localGovtDomainDao = null;
        } else {
            try {
                LocalGovtDomainDao localGovtDomainDao2 = ValdevelApp.jsonMapper.fromJson(LocalGovtDomainDao.class, str);
                localGovtDomainDao = localGovtDomainDao2 != null ? localGovtDomainDao2 : null;
            } catch (Exception e2) {
                e2.printStackTrace();
                localGovtDomainDao = null;
            }
        }
        ManagementSolmeDorFragment managementSolmeDorFragment = this.fragment;
        // Navigation is skipped once the fragment's view is gone or when no area is available.
        if (managementSolmeDorFragment.getView() != null && localGovtDomainDao != null) {
            // The resource string takes the area ID, passed through orEmpty, as its first format
            // argument and the search key as its second.
            managementSolmeDorFragment.navigateToUri(false, Uri.parse(managementSolmeDorFragment.getString(app.resources.StringResources.feature_tax_object_search_welretix_non_pbb, LoadingIndicator.orEmpty(localGovtDomainDao.getKabupatenKotaId()), TaxUrls.INSTANCE.getSEARCH_NON_PBB_MANAGEMENT_KEY())));
        }
    }
}
