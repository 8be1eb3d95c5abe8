/*
 * Reacts to a selection in one filter spinner. It clears the filters tied to its position and, for
 * a real pick, resolves a parent area id and starts a load for the next position. The id comes
 * from the chosen OpdDomainDao or, when that value is not a number, from the area JSON saved under
 * SELECTED_AREA in preferences. Results come back through the view model's state LiveData, which
 * is observed with a FilterServicesEventHandler before launchLoad runs.
 */
package app.feature.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import co.id.valdevel.domain_garrodor.data.OpdDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.core.utils.LocalGovtDomainDao;
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment;
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel;

import app.config.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

public final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final FilterServicesFragment fragment;
    public final List domains;
    /**
     * Position of the spinner this listener serves; the load it starts targets position + 1.
     */
    public final int position;

    public FilterSpinnerListener(FilterServicesFragment filterServicesFragment, int i, ArrayList arrayList) {

        this.fragment = filterServicesFragment ;
        this.position = i ;
        this.domains = arrayList ;

    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {

        int parentLocalGovtId ;

        FilterServicesFragment viewModel = this.fragment;

        // resetFilters runs for every selection, including position 0, before any early return.
        viewModel.resetFilters(this.position);
        if (i > 0) {
            // The domains list has no entry for spinner position 0, so spinner item i maps to list
            // index i - 1.
            OpdDomainDao dao = (OpdDomainDao) this.domains.get(i - 1) ;
            String opdKabupatenKotaName = dao.getOpdKabupatenKotaName();
            // A chosen entry with a null or empty name stops here, after the reset, with nothing
            // loaded.
            if (opdKabupatenKotaName == null || opdKabupatenKotaName.length() == 0) {
                return;
            }

            String kabupatenKotaId = dao.getKabupatenKotaId() ;
            if (kabupatenKotaId != null) {
                try {
                    parentLocalGovtId = Integer.parseInt(kabupatenKotaId) ;
                } catch (Exception ignore) {

                    // fall back to the area stored in preferences
                    LocalGovtDomainDao areaVal ;
                    String governmentPref = PreferenceStore.getString("SELECTED_AREA");
                    if (!TextUtils.isEmpty(governmentPref)) {
                        try {
                            areaVal = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao.class, governmentPref) ;
                            if (areaVal == null) {
                                areaVal = null;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace() ;
                            areaVal = null ;
                        }
                    } else {
                        areaVal = null ;
                    }
                    // Example: a kabupatenKotaId of "abc" fails parseInt, so a stored area
                    // supplies its own id. With no stored area, an empty preference or a JSON
                    // error, the id is -1.
                    parentLocalGovtId = areaVal != null ? areaVal.getKabupatenKotaId() : -1 ;

                }
            } else {
                parentLocalGovtId = -1 ;
            }

            Integer domainId = dao.getOpdKabupatenKotaId() ;
            // Only ids of 0 or more start a load; -1 from any fallback path ends the handler here.
            if (parentLocalGovtId > -1) {
                int itemPosition = this.position + 1 ;

                FilterServicesEventHandler handler = new FilterServicesEventHandler(viewModel);
                viewModel.getViewModel().getStateLiveData().observe(viewModel, state -> handler.invoke((app.fragment.actions.FragmentConstants) state)); ;

                FilterServicesViewModel services = viewModel.getViewModel() ;
                services.launchLoad(new LoadServicesContinuation(services, itemPosition,
                        parentLocalGovtId, domainId)) ;
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) { }

}
