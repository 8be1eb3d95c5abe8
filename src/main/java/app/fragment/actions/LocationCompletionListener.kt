package app.fragment.actions

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment

/**
 * The last-known-location result of a screen's location request; [kind] picks the screen. Kind 2
 * (group form): a known location is taken as the current one and the overlay hidden.
 */
class LocationCompletionListener(private val target: Any, private val kind: Int) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        when (kind) {
            0 -> {
                // Request form: a known last location counts as the first fix.
                val fragment = target as com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
                val location = if (task.isSuccessful) task.result else null
                if (location != null) {
                    fragment.hideOverlay()
                    fragment.updateLocation(location.latitude, location.longitude)
                }
            }
            1 -> {
                // Map information screen: a known last location counts as the first fix.
                val fragment = target as com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
                val location = if (task.isSuccessful) task.result else null
                if (location != null) {
                    fragment.hideOverlay()
                    fragment.onLocationReceived(location.latitude, location.longitude)
                }
            }
            2 -> {
                val fragment = target as GroupFormFragment
                val location = if (task.isSuccessful) task.result else null
                if (location != null) {
                    fragment.hideOverlay()
                    fragment.setCurrentLocation(location.latitude, location.longitude)
                }
            }
        }
    }
}
