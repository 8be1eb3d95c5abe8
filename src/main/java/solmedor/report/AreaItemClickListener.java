/*
 * Routes a tap on a list item to the fragment that owns the list, picking the branch by type. For
 * type 0 and for the default branch, the tapped WelreTixDomainDao becomes the view model's
 * selection when its getKabupatenKotaId is above -1. Any other entry clears the selection and
 * leads to a search screen instead. Type 1 ignores the position and only calls onCreditCardClick.
 */
package solmedor.report;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorFragment;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment;

import java.util.ArrayList;

import ui.LoadingIndicator;
import app.config.PreferenceStore;
import talberel.TaxUrls;

/**
 * This item-click handler is shared by three fragments. Type 0 expects a SolmeDorReportFragment,
 * type 1 a SearchSolmeDorFragment, and any other type a RenvaNiaFragment. A wrong pairing fails at
 * the cast.
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    /**
     * Held as the base type and cast inside each branch to the fragment class that type expects.
     */
    public final BaseAppFragment fragment;

    public AreaItemClickListener(BaseAppFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int type = this.type;
        // Stays null unless a stored area is found and parses, and the navigation below depends on
        // it.
        LocalGovtDomainDao localChoice = null;
        BaseAppFragment baseFragment = this.fragment;
        switch (type) {
            case 0:
                {
                    SolmeDorReportFragment fragment = (SolmeDorReportFragment) baseFragment;
                    // position indexes areaItems directly, so this list has to match what the
                    // adapter showed; SolmeDorTouchListener refills it from getFilteredTaxObjects.
                    ArrayList attachmentList = fragment.areaItems;
                    if (((WelreTixDomainDao) attachmentList.get(position)).getKabupatenKotaId() > -1) {
                        fragment.getViewModel().setSolmeDorResult((WelreTixDomainDao) attachmentList.get(position));
                        fragment.loadSelectedWelreTix();
                    } else {
                        // The selection is cleared and loadSelectedWelreTix rerun before any
                        // navigation, so the fragment holds no object on this path.
                        fragment.getViewModel().setSolmeDorResult(null);
                        fragment.loadSelectedWelreTix();
                        // The stored SELECTED_AREA JSON supplies the area id for the search link;
                        // a parse failure is printed and leaves localChoice null.
                        String areaJson = PreferenceStore.getString("SELECTED_AREA");
                        if (!TextUtils.isEmpty(areaJson)) {
                            try {
                                LocalGovtDomainDao area = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao.class,
                                        areaJson);
                                if (area != null) {
                                    localChoice = area;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Navigation is skipped when the fragment has no view, which happens
                        // before its view is created or after it is destroyed, or when no
                        // stored area could be read.
                        if (fragment.getView() != null && localChoice != null) {
                            // The target URI is a formatted string resource filled with the area's
                            // getKabupatenKotaId, passed through LoadingIndicator.orEmpty, and
                            // TaxUrls.SEARCH_NON_PBB_SPTPD_REPORT_KEY.
                            fragment.navigateToUri(false,
                                    Uri.parse(fragment.getString(app.resources.StringResources.feature_tax_object_search_welretix_non_pbb,
                                    LoadingIndicator.orEmpty(localChoice.getKabupatenKotaId()), TaxUrls.SEARCH_NON_PBB_SPTPD_REPORT_KEY)));
                        }
                    }
                    return;
                }
            case 1:
                {
                    SearchSolmeDorFragment fragment = (SearchSolmeDorFragment) baseFragment;
                    fragment.onCreditCardClick();
                    return;
                }
            default:
                {
                    RenvaNiaFragment fragment = (RenvaNiaFragment) baseFragment;
                    // Same selection rule as type 0, but indexed into padList and shown through
                    // showSelectedObject.
                    ArrayList padList = fragment.padList;
                    if (((WelreTixDomainDao) padList.get(position)).getKabupatenKotaId() > -1) {
                        WelreTixDomainDao welreTix = (WelreTixDomainDao) padList.get(position);
                        fragment.getSolmeDorViewModel().setSolmeDorResult(welreTix);
                        fragment.showSelectedObject();
                    } else {
                        fragment.getSolmeDorViewModel().setSolmeDorResult(null);
                        fragment.showSelectedObject();
                        // On this path the search goes through loadSearchUrl, with no stored-area
                        // lookup.
                        fragment.loadSearchUrl();
                    }
                    return;
                }
        }
    }
}
