/*
 * Connects map events for form elements to a GroupFormFragment. isElementSelectable opens the map
 * for the element and returns true every time. updateMap does nothing. showElementOnMap writes the
 * map camera's centre into the fragment's locationResults map, keyed by the element's widget key.
 * Each later call for the same element overwrites the earlier entry.
 */
package app.group;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.form.FormBuilderConstants;
import app.form.MapElementHandler;

public final class GroupFormMapCallback implements MapElementHandler {
    public final GroupFormFragment fragment;

    public GroupFormMapCallback(GroupFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isElementSelectable(ElementDomainDao element) {
        // The true argument is passed through to showMapForElement as given.
        this.fragment.showMapForElement(element, true);
        return true;
    }

    @Override
    public final void updateMap(GoogleMap googleMap) {
    }

    /** Stores the camera target as the element's location, keeping any known place id and name. */
    @Override
    public final void showElementOnMap(GoogleMap googleMap, ElementDomainDao element) {
        LatLng target = googleMap.getCameraPosition().target;
        String widgetKey = FormBuilderConstants.getWidgetKey(element);
        GroupFormFragment groupFormFragment = this.fragment;
        // The existing entry for this widget, if there is one, supplies the place id and name to
        // carry over.
        LocationResultDomainDao locationResultDomainDao = groupFormFragment.locationResults.get(widgetKey);
        String str = null;
        String placeId = locationResultDomainDao != null ? locationResultDomainDao.getPlaceId() : null;
        if (locationResultDomainDao != null) {
            str = locationResultDomainDao.getPlaceName();
        }
        // put replaces any earlier entry. For example, a camera target of (-6.2, 106.8) over an
        // entry with place id p and name n gives (-6.2, 106.8, p, n). With no earlier entry, the
        // place id and name are both null.
        groupFormFragment.locationResults.put(widgetKey, new LocationResultDomainDao(widgetKey, target.latitude, target.longitude, placeId, str));
    }
}
