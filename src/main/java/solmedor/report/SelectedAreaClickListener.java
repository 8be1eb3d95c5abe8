/*
 * Tap handler that drops the current object selection. It removes the default cache entry from
 * PreferenceStore and, when the stored SELECTED_AREA parses, also that area's city entry. It then
 * clears the view model selection and refreshes the dependent views.
 */
package solmedor.report;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import ui.LoadingIndicator;
import app.config.PreferenceStore;
import resolver.ViewModelResolver;

public final class SelectedAreaClickListener implements View.OnClickListener {
    public final SolmeDorReportFragment fragment;

    public SelectedAreaClickListener(View view, SolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        String areaJson = PreferenceStore.getString("SELECTED_AREA");
        LocalGovtDomainDao defaultItem;
        // Missing, empty or unparsable JSON all leave defaultItem null, which only skips the
        // city-specific cache removal below.
        if (!TextUtils.isEmpty(areaJson)) {
            try {
                defaultItem = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao.class, areaJson);
                if (defaultItem == null) {
                    defaultItem = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                defaultItem = null;
            }
        } else {
            defaultItem = null;
        }
        // drop cached entries for the current area
        PreferenceStore.remove(ViewModelResolver.defaultCacheKey());
        if (defaultItem != null) {
            int id = defaultItem.getKabupatenKotaId();
            // The key is built from the area's getKabupatenKotaId, the same id
            // AreaItemClickListener puts into its search link.
            PreferenceStore.remove(ViewModelResolver.cityCacheKey(id));
        }
        SolmeDorReportFragment fragment = this.fragment;
        // The selection is cleared first, so loadSelectedWelreTix and updateRequiredFields both
        // see no selected object.
        fragment.getViewModel().setSolmeDorResult(null);
        fragment.loadSelectedWelreTix();
        fragment.updateRequiredFields();
    }
}
