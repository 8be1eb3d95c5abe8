/*
 * Links request-form map elements to the fragment. Selecting an element asks the fragment to load
 * that element's map. Showing an element stores the current map center as the element's location
 * result in the create view model's locationResults map, keyed by the element's widget key, so
 * each key holds one entry.
 */
package app.garrodor.listeners;

import app.form.FormBuilderConstants;
import app.form.MapElementHandler;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map location callback implementation for the form fragment
 */
public final class MapLocationCallback implements MapElementHandler {
    public final CreateMyRequestFragment fragment;

    public MapLocationCallback(CreateMyRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isElementSelectable(ElementDomainDao element) {
        fragment.loadMapForElement(element, true);
        // Every element is reported as selectable, after the map load call has been made.
        return true;
    }

    @Override
    public void updateMap(GoogleMap map) {
    }

    @Override
    public void showElementOnMap(GoogleMap map, ElementDomainDao element) {
        // The camera's center point is what gets saved as the element's position.
        LatLng position = map.getCameraPosition().target;
        String key = FormBuilderConstants.getWidgetKey(element);
        LocationResultDomainDao existing = fragment.getCreateViewModel().locationResults.get(key);
        // The place id and name carry over from any earlier entry, so moving the map changes only
        // the coordinates. With no earlier entry, both are null.
        String placeId = existing != null ? existing.getPlaceId() : null;
        String placeName = existing != null ? existing.getPlaceName() : null;

        // Putting under the same key replaces the previous result for that element rather than
        // adding a second one.
        fragment.getCreateViewModel().locationResults.put(key,
                new LocationResultDomainDao(key, position.latitude, position.longitude, placeId, placeName));
    }
}
