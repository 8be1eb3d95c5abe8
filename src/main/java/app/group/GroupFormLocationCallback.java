/*
 * Receives location updates for a GroupFormFragment. On each result it hides the fragment's
 * overlay first, then passes the last location's latitude and longitude to setCurrentLocation.
 * When the result has no last location, it passes 0.0, 0.0 instead, so every update sets some
 * position.
 */
package app.group;

import android.location.Location;

import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import kotlin.Unit;

public final class GroupFormLocationCallback extends LocationCallback {
    public final GroupFormFragment fragment;

    public GroupFormLocationCallback(GroupFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        this.fragment.hideOverlay();
        Location lastLocation = locationResult.getLastLocation();
        // unit works as a flag: it stays null only when no real coordinates were set, which
        // triggers the 0.0, 0.0 fallback.
        Unit unit = null;
        if (lastLocation != null) {
            this.fragment.setCurrentLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.fragment.setCurrentLocation(0.0d, 0.0d);
        }
    }
}
