/*
 * Map marker data: latitude and longitude are combined into one LatLng at construction and stored
 * with a title and an address string.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

public final class MapPlace {
    public final String address;
    public final LatLng location;
    public final String title;

    public MapPlace(final double latitude, final double longitude, final String title,
            final String address) {
        this.location = new LatLng(latitude, longitude);
        this.title = title;
        this.address = address;

    }


}
