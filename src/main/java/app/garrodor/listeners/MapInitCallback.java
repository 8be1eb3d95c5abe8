/*
 * Map-ready callback with three behaviors chosen by mapType. Types 0 and 1 cast the target to
 * CreateMyRequestFragment or GroupFormFragment and turn on the my-location layer and button only
 * when both fine and coarse location permissions are granted. Any other type treats the target as
 * a FormBuilderDomainDao and zooms to the location stored in its last matching element.
 */
package app.garrodor.listeners;

import kotlin.collections.CollectionsKt;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.ListIterator;

public final class MapInitCallback implements OnMapReadyCallback {
    /**
     * Its runtime type must match mapType, or the cast in onMapReady throws ClassCastException.
     */
    public final Object target;
    public final int mapType;

    public MapInitCallback(Object obj, int mapType) {
        this.mapType = mapType;
        this.target = obj;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        int mapType = this.mapType;
        Object target = this.target;
        switch (mapType) {
            case 0:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) target;
                // 0 equals PackageManager.PERMISSION_GRANTED; if either permission is missing, the
                // map is left unchanged. requireContext throws IllegalStateException when the
                // fragment is not attached.
                if (androidx.core.content.ContextCompat.checkSelfPermission(createMyRequestFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(createMyRequestFragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                }
                return;
            case 1:
                GroupFormFragment groupFormFragment = (GroupFormFragment) target;
                if (androidx.core.content.ContextCompat.checkSelfPermission(groupFormFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(groupFormFragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    return;
                }
                return;
            default:
                FormBuilderDomainDao formBuilderDomainDao = (FormBuilderDomainDao) target;
                // toList takes a snapshot of the elements, and starting the iterator at size lets
                // hasPrevious walk from last to first; for types [3, 10, 5, 10], the fourth
                // element is picked.
                List elements = CollectionsKt.toList(formBuilderDomainDao.getElements());
                ListIterator listIterator = elements.listIterator(elements.size());
                // the last element of type 10 is used
                ElementDomainDao elementDomainDao = null;
                while (listIterator.hasPrevious()) {
                    ElementDomainDao previous = (ElementDomainDao) listIterator.previous();
                    if (previous.getType() == 10) {
                        elementDomainDao = previous;
                        break;
                    }
                }
                // With no matching element or no raw value, the camera is not moved.
                if (elementDomainDao != null) {
                    ElementResultDomainDao elementResult = elementDomainDao.getElementResult();
                    // Unlike MapCameraCallback, this reads the raw value rather than the value.
                    String rawValue = elementResult != null ? elementResult.getRawValue() : null;
                    if (rawValue != null) {
                        try {
                            LocationResultDomainDao locationResultDomainDao = ValdevelApp.jsonParser.parse(LocationResultDomainDao.class, rawValue);
                            // A null parse result makes getLat throw NullPointerException, which
                            // the catch below prints like any parse failure; the camera then stays
                            // where it is.
                            LatLng latLng = new LatLng(locationResultDomainDao.getLat(), locationResultDomainDao.getLng());
                            // Zooms to the map's maximum zoom level rather than a fixed value.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap.getMaxZoomLevel()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }
}
