/*
 * Map-ready callback that moves the camera to the device position unless the form element already
 * stores a usable location. mode picks the fragment type: 0 for CreateMyRequestFragment and any
 * other value for GroupFormFragment. The two branches share the same stored-location check and
 * differ only in where the fallback latitude and longitude come from.
 */
package app.garrodor.listeners;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public final class MapCameraCallback implements OnMapReadyCallback {
    /**
     * 0 selects the create-request branch and any other value selects the group form branch; the
     * fragment must match the mode, or the cast throws ClassCastException.
     */
    public final int mode;
    /**
     * When true, the stored element result is not consulted and the camera always moves.
     */
    public final boolean fromSaved;
    /**
     * Read only when fromSaved is false; a null element then throws NullPointerException at
     * getElementResult.
     */
    public final ElementDomainDao element;
    public final BaseAppFragment fragment;

    public MapCameraCallback(boolean fromSaved, ElementDomainDao elementDomainDao, BaseAppFragment baseAppFragment, int mode) {
        this.mode = mode;
        this.fromSaved = fromSaved;
        this.element = elementDomainDao;
        this.fragment = baseAppFragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        int mode = this.mode;
        ElementDomainDao elementDomainDao = this.element;
        boolean fromSaved = this.fromSaved;
        BaseAppFragment baseAppFragment = this.fragment;
        switch (mode) {
            case 0:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) baseAppFragment;
                if (!fromSaved) {
                    ElementResultDomainDao elementResult = elementDomainDao.getElementResult();
                    // A missing element result skips parsing, and the camera moves.
                    if (elementResult != null) {
                        String value = elementResult.getValue();
                        try {
                            // Parses the element's value, not its raw value. Both coordinates must
                            // be nonzero: a stored lat 0 with lng 12.5 counts as absent, and the
                            // camera still moves.
                            LocationResultDomainDao locationResultDomainDao = ValdevelApp.jsonParser.parse(LocationResultDomainDao.class, value);
                            // a stored location keeps the camera where it is
                            if (locationResultDomainDao != null && locationResultDomainDao.getLat() != 0.0d && locationResultDomainDao.getLng() != 0.0d) {
                                return;
                            }
                        } catch (Exception e) {
                            // an unreadable value falls back to the current position
                        }
                    }
                }
                // Fallback uses the view model's device latitude and longitude, at a fixed zoom of
                // 15.5.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(createMyRequestFragment.getCreateViewModel().getLatitude(), createMyRequestFragment.getCreateViewModel().getLongitude()), 15.5f));
                return;
            default:
                // Same logic as mode 0, but the coordinates come from the GroupFormFragment's own
                // latitude and longitude fields instead of a view model.
                GroupFormFragment groupFormFragment = (GroupFormFragment) baseAppFragment;
                if (!fromSaved) {
                    ElementResultDomainDao elementResult2 = elementDomainDao.getElementResult();
                    if (elementResult2 != null) {
                        String value2 = elementResult2.getValue();
                        try {
                            LocationResultDomainDao locationResultDomainDao2 = ValdevelApp.jsonParser.parse(LocationResultDomainDao.class, value2);
                            // a stored location keeps the camera where it is
                            if (locationResultDomainDao2 != null && locationResultDomainDao2.getLat() != 0.0d && locationResultDomainDao2.getLng() != 0.0d) {
                                return;
                            }
                        } catch (Exception e) {
                            // an unreadable value falls back to the current position
                        }
                    }
                }
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(groupFormFragment.latitude, groupFormFragment.longitude), 15.5f));
                return;
        }
    }
}
