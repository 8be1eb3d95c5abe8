/*
 * Sets up a Google map for one form element once the map is ready. If the owning fragment has a
 * map callback, camera-idle and my-location-button listeners are attached that report to it. In
 * read-only mode zoom and scroll are frozen and a tap opens the stored point in an external app.
 * In editable mode the my-location layer is turned on when both location permissions are granted,
 * and the location button is moved down. Finally the camera centers on the shared latitude and
 * longitude holders.
 */
package app.form

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.RelativeLayout
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.CustomSupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

/**
 * Latitude, longitude and the read-only flag arrive as Ref holders, so their values are read when
 * the map is ready or tapped, not when this callback is built.
 */
class ElementMapReadyCallback(
    private val owner: FormBuilderFragment,
    private val isReadOnly: Ref.BooleanRef,
    private val mapFragment: CustomSupportMapFragment,
    private val element: ElementDomainDao,
    private val latitude: Ref.DoubleRef,
    private val longitude: Ref.DoubleRef,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val collector = owner.mapCallback
        if (collector != null) {
            val idleListener = MapCameraIdleListener(collector, map, element, 1)
            map.setOnCameraIdleListener(idleListener)
            val buttonListener = MyLocationButtonListener(collector, map, element, 1)
            map.setOnMyLocationButtonClickListener(buttonListener)
        }

        // The flag is read once, when the map becomes ready. Changing it later does not
        // reconfigure the map.
        if (isReadOnly.element) {
            map.uiSettings.apply {
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isScrollGesturesEnabled = false
            }
            // The coordinates are read at tap time, so a latitude of -6.2 and a longitude of 106.8
            // give "geo:0,0?q=-6.2,106.8". runCatching swallows the failure when no app handles
            // the URI. NEW_TASK allows starting the activity from a non-activity context.
            map.setOnMapClickListener { runCatching { owner.context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=${latitude.element},${longitude.element}")).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) } }
            map.uiSettings.isMyLocationButtonEnabled = false
        } else {
            // Check location permission is granted - if it is, enable
            // the my location layer and the related control on the map
            val mapViewId = 1

            // Both fine and coarse permission must be granted. If either is missing, the location
            // layer stays off and the button is not repositioned.
            if (ContextCompat.checkSelfPermission(
                    owner.context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    owner.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Enabling the location layer without permission throws a SecurityException, which
                // is why it only happens inside the permission check.
                map.isMyLocationEnabled = true
                // Enable the my location button
                map.uiSettings.isMyLocationButtonEnabled =
                    owner.userRole != FormBuilderConstants.actionDelete

                // The fragment's view is null until it is created. In that case neither tagging
                // nor button placement happens.
                val view = mapFragment.view
                if (view != null) {
                    // For example, elementId 42 gives a tag made of mapKeyPrefix followed by "42".
                    view.tag = FormBuilderConstants.mapKeyPrefix + element.elementId
                    // Either lookup can return null, and the `!!` then throws. The catch logs it
                    // and leaves the button at its default place.
                    try {
                        // Parent of the map view holds the location button
                        val mapParentView = view.findViewById<View>(
                            mapViewId.toString().toInt(),
                        )!!
                            .parent as View

                        // location button is inside of RelativeLayout
                        val locationButton = mapParentView.findViewById<View>(
                            2.toString().toInt(),
                        )!!
                        val locationLayoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams

                        // bottom - right
                        locationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                        // A value of 0 removes a rule and -1 is RelativeLayout.TRUE, so the
                        // button's top anchoring is replaced by bottom anchoring.
                        locationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)

                        // right margin
                        locationLayoutParams.setMargins(0, 0, 30, 30)
                        // The params are assigned back so the view requests a new layout with the
                        // changed rules.
                        locationButton.layoutParams = locationLayoutParams
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // When both coordinates are zero, there is taken to be no stored position and the camera
        // stays where it is. Otherwise it animates to the point at zoom 15.5.
        if (latitude.element != 0.0 || longitude.element != 0.0) {
            val latlng = LatLng(latitude.element, longitude.element)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15.5f))
        }
    }
}
