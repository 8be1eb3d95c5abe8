package garrodor

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment

/** The map information screen's location updates: each fix goes to onLocationReceived. */
class LocationCallbackImpl(private val fragment: MapInformationFragment) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        fragment.hideOverlay()
        fragment.onLocationReceived(location.latitude, location.longitude)
    }
}
