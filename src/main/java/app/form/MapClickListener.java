/*
 * On a tap anywhere on the map, hides the info layout belonging to this element inside the
 * fragment's container view; the tapped position is not read.
 */
package app.form;

import android.view.View;
import android.widget.LinearLayout;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final FormBuilderFragment host;
    public final ElementDomainDao element;

    public MapClickListener(FormBuilderFragment fragment, ElementDomainDao elementDomainDao) {
        this.host = fragment;
        this.element = elementDomainDao;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        FormBuilderFragment host = this.host;
        androidx.fragment.app.FragmentManager fragmentManager = host.getFragmentManager();
        int elementId = this.element.getElementId();
        // Element 42 gives the tag "WIDGET_INFO_MAP_LAYOUT_42".
        String key = FormBuilderConstants.getInfoMapLayoutKey(elementId);
        // Hides the info layout shown for this map element.
        View linearLayout = (LinearLayout) host.containerView.findViewWithTag(key);
        // If no view carries the tag, the tap does nothing.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }
}
