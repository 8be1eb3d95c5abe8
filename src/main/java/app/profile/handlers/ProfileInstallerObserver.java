/*
 * LiveData observer that maps installer state changes onto the profile fragment's loading overlay.
 * Idle shows the overlay; Success, ErrorState and EmptyState all hide it and reload the fragment
 * with the same installer Uri string.
 */
package app.profile.handlers;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_user.ui.profile.ProfileFragment;

public final class ProfileInstallerObserver implements Observer {
    public final ProfileFragment fragment;

    public ProfileInstallerObserver(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        // Any value that is not a FragmentConstants throws ClassCastException here; null passes
        // the cast, matches no branch and is ignored.
        FragmentConstants state = (FragmentConstants) data;
        if (state instanceof IdleState) {
            fragment.showOverlay();
        } else if (state instanceof Success) {
            fragment.hideOverlay();
            fragment.reloadWithUri(fragment.getString((app.resources.StringResources.installer_app)));
        } else if (state instanceof ErrorState) {
            fragment.hideOverlay();
            fragment.reloadWithUri(fragment.getString((app.resources.StringResources.installer_app)));
        } else if (state instanceof EmptyState) {
            fragment.hideOverlay();
            fragment.reloadWithUri(fragment.getString((app.resources.StringResources.installer_app)));
        }
    }
}
