package app.garrodor

import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment

/** The map information form's permission listener: asks for the device location (requestLocation). */
class MapListener(private val fragment: MapInformationFragment) : () -> Unit {
    override fun invoke() = fragment.requestLocation()
}
