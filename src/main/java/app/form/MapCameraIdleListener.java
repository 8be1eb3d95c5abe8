/*
 * When the map camera stops moving, asks the handler to show this listener's element on the given
 * map.
 */
package app.form;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.google.android.gms.maps.GoogleMap;

public final class MapCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final int variant;
    public final MapElementHandler handler;
    public final GoogleMap map;
    public final ElementDomainDao element;

    public MapCameraIdleListener(MapElementHandler handler, GoogleMap googleMap, ElementDomainDao elementDomainDao, int i) {
        this.variant = i;
        this.handler = handler;
        this.map = googleMap;
        this.element = elementDomainDao;
    }

    @Override
    public final void onCameraIdle() {
        // Both branches make the same call, so the variant value does not change what happens.
        switch (this.variant) {
            case 0:
                this.handler.showElementOnMap(this.map, this.element);
                return;
            default:
                this.handler.showElementOnMap(this.map, this.element);
                return;
        }
    }
}
