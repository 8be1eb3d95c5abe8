/*
 * Reacts to the loading of a WelreTix record for SolmeDorFragment. Idle shows the loader. Success
 * stores the record, fills the info card and starts loading inquiries. Error and empty set
 * loadFailed and show an error or a no-internet sheet. Later steps read the record back through
 * the fragment's getter, so they use whatever the fragment holds.
 */
package app.solmedor.listeners;

import app.fragment.actions.ErrorState;
import app.fragment.actions.EmptyState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.report.WelreTixAdapter;
import app.renvania.InquiryListLoader;
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel;
import ui.LoadingIndicator;
import talberel.TaxUrls;
import app.report.WelreTixViewBinder;

// Non-PBB Tax Object Observer
public final class SolmeDorWelreTixObserver implements Observer {

    public final SolmeDorFragment fragment;

    public SolmeDorWelreTixObserver(@NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A value of another type throws ClassCastException; null matches no branch and is
        // ignored.
        FragmentConstants state = (FragmentConstants) t;
        SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;
        SolmeDorFragment fragment2 = this.fragment;
        if (state instanceof IdleState) {
            // The pull-to-refresh indicator is switched off on idle, not on success, so it stops
            // as soon as a new load begins.
            fragment2.getBinding().swipeRefresh.setRefreshing(false);
            fragment2.showLoading();
        } else if (state instanceof Success) {
            // Stored before the null check, so a null Success value clears welreTix and skips
            // both the view update and the inquiry load.
            fragment2.setWelreTixDomainDao((WelreTixDomainDao) ((Success) state).value);
            // This read-back and the one below return whatever the fragment holds after the
            // setter.
            WelreTixDomainDao tax = fragment2.getWelreTixDomainDao();
            if (tax != null) {
                String jenisPajak = LoadingIndicator.orEmpty(tax.getKodeJenisPajak());
                // The report section is gone (8) for the SYMEVIO and REKLAME type codes and
                // visible (0) otherwise. The code is normalized before comparing.
                fragment2.getBinding().reportLayout.setVisibility(jenisPajak.equals(TaxUrls.TAX_TYPE_CODE_SYMEVIO) || jenisPajak.equals(TaxUrls.TAX_TYPE_CODE_REKLAME) ? 8 : 0);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the success arrives.
                android.content.Context contentContext = fragment2.requireContext();
                WelreTixViewBinder.INSTANCE.bindWelreTixWithDefaults(contentContext, fragment2.getWelreTixDomainDao(), fragment2.getBinding().welreTixInfo.container, fragment2.getBinding().welreTixInfo.taxIcon, fragment2.getBinding().welreTixInfo.nopd, fragment2.getBinding().welreTixInfo.businessType, fragment2.getBinding().welreTixInfo.name, fragment2.getBinding().welreTixInfo.npwpd, fragment2.getBinding().welreTixInfo.address, fragment2.getBinding().welreTixInfo.status, fragment2.getBinding().welreTixInfo.divider, true);
            }
            WelreTixDomainDao current = fragment2.getWelreTixDomainDao();
            if (current != null) {
                WelreTixDomainDao it = current;
                // Each non-null success adds another observer on welreTixData, tied to the
                // fragment's lifecycle, using a SolmeDorStateHandler made from the fragment and 1.
                fragment2.getRenvaNiaViewModel().welreTixData.observe(fragment2, new SolmeDorStateHandler(fragment2, 1)::invoke);
                RenvaNiaViewModel viewModel = fragment2.getRenvaNiaViewModel();
                int year = TaxUrls.CODE_TWELVE;
                // String concatenation turns the identity number into text; a null becomes "null".
                String nopd = "" + it.getNomorIdentitasWp();
                viewModel.loadInquiries(year, nopd, false, it, false);
            }
        } else if (state instanceof ErrorState) {
            fragment2.hideLoading();
            // loadFailed is set in both the error and the empty state, after hideLoading and
            // before the error or the sheet is shown.
            fragment2.loadFailed = true;
            fragment2.showError(((ErrorState) state).error);
        } else if (state instanceof EmptyState) {
            fragment2.hideLoading();
            fragment2.loadFailed = true;
            fragment2.showNoInternetSheet(new SolmeDorActionLambda(fragment2, 10));
        }
    }
}
