/*
 * Answers a tap on the map's my-location button by asking the handler whether the element is
 * selectable. Under the GoogleMap listener contract, returning true consumes the tap so the
 * default move to the user's location does not happen, while false lets it proceed.
 */
package app.form;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.google.android.gms.maps.GoogleMap;

public final class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final int variant;
    public final MapElementHandler handler;
    public final ElementDomainDao element;

    public MyLocationButtonListener(MapElementHandler handler, GoogleMap googleMap, ElementDomainDao elementDomainDao, int i) {
        this.variant = i;
        this.handler = handler;
        this.element = elementDomainDao;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        // Both branches return the same check, so the variant does not change the answer.
        switch (this.variant) {
            case 0:
                return this.handler.isElementSelectable(this.element);
            default:
                return this.handler.isElementSelectable(this.element);
        }
    }
}
