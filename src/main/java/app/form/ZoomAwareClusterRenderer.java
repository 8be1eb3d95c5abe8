/*
 * Decides when markers are drawn as a cluster. Groups of two or more are clustered only while the
 * camera zoom is below 19, so at close zoom each marker is drawn on its own.
 */
package app.form;

import android.content.Context;

import cluster.MarkerCluster;
import cluster.MarkerClusterManager;

import com.google.android.gms.maps.GoogleMap;

import render.MarkerClusterRenderer;

public final class ZoomAwareClusterRenderer extends MarkerClusterRenderer {
    public final GoogleMap map;

    public ZoomAwareClusterRenderer(Context context, GoogleMap googleMap, MarkerClusterManager markerClusterManager) {
        super(context, googleMap, markerClusterManager);
        this.map = googleMap;
    }

    @Override // render.MarkerClusterRenderer
    public final boolean shouldRenderAsCluster(MarkerCluster markerCluster) {
        // If the camera position can't be read, zoom is ignored and size alone decides. Example: 3
        // markers cluster at zoom 18.5 but not at zoom 19.
        try {
            if (markerCluster.getSize() <= 1) {
                return false;
            }
            if (!(this.map.getCameraPosition().zoom < 19.0d)) {
                return false;
            }
            return true;
        } catch (Exception e2) {
            if (markerCluster.getSize() <= 1) {
                return false;
            }
            return true;
        }
    }
}
