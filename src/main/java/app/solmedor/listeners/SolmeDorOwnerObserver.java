/*
 * Applies owner-check results to SolmeDorFragment. A success value sets isOwner and decides
 * whether adminActions shows, and every finishing state, success or not, ends with hideLoading and
 * then onOwnerChecked.
 */
package app.solmedor.listeners;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

// Owner observer
public final class SolmeDorOwnerObserver implements Observer {

    public final SolmeDorFragment fragment;

    public SolmeDorOwnerObserver(@NonNull SolmeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        FragmentConstants state = (FragmentConstants) t;
        SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;
        SolmeDorFragment fragment2 = this.fragment;
        // Idle leaves everything unchanged.
        if (state instanceof IdleState) {
        }
        else if (state instanceof Success) {
            fragment2.hideLoading();
            // The success value must be a UserPelaporanSolmeDorDomainDao or the cast throws
            // ClassCastException; isOwner is set before onOwnerChecked runs, so that call already
            // sees the new flag.
            fragment2.isOwner = ((UserPelaporanSolmeDorDomainDao) ((Success) state).value).isOwner();
            // 0 is View.VISIBLE and 8 is View.GONE, so admin actions appear only when isOwner is
            // true.
            fragment2.getBinding().adminActions.setVisibility(fragment2.isOwner ? 0 : 8);
            fragment2.onOwnerChecked();
        }
        else if (state instanceof ErrorState) {
            // Error and empty states leave isOwner and the adminActions visibility as they were.
            fragment2.hideLoading();
            fragment2.onOwnerChecked();
        }
        else if (state instanceof EmptyState) {
            fragment2.hideLoading();
            fragment2.onOwnerChecked();
        }
    }
}
