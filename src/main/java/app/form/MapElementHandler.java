package app.form;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.google.android.gms.maps.GoogleMap;

/**
 * Callbacks used by the map listeners: checking selectability, showing an element, and updating
 * the map.
 */
public interface MapElementHandler {
    boolean isElementSelectable(ElementDomainDao element);

    void showElementOnMap(GoogleMap map, ElementDomainDao element);

    void updateMap(GoogleMap map);
}
