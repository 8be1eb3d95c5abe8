/*
 * Location callback that passes each result to the fragment: it hides the overlay, then hands over
 * the latest location's latitude and longitude.
 */
package app.garrodor.listeners;

import android.location.Location;

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import kotlin.Unit;

public final class LocationUpdateCallback extends LocationCallback {
    public final CreateMyRequestFragment fragment;

    public LocationUpdateCallback(CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // The overlay is hidden even when the result carries no location.
        this.fragment.hideOverlay();
        Location lastLocation = locationResult.getLastLocation();
        // unit stays null when there is no last location, which leads to the fallback; for
        // example, a result with no fix sends latitude 0.0 and longitude 0.0.
        Unit unit = null;
        if (lastLocation != null) {
            this.fragment.updateLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.fragment.updateLocation(0.0d, 0.0d);
        }
    }
}
