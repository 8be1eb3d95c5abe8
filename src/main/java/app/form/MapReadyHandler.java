/*
 * Configures a Google map once it is ready and, when location permissions allow, plots form
 * results on it as clustered markers. Gesture and button settings come first, then camera-idle and
 * my-location listeners tied to the host's map handler. With both fine and coarse location
 * granted, it replaces the cluster manager's renderer with a ZoomAwareClusterRenderer, routes map,
 * marker and cluster clicks to MapClickListener instances, adds one MapPlace per group result to
 * the manager's location cache, and finally hands the map to the host's map handler. Without both
 * permissions none of those later steps run.
 */
package app.form;

import android.content.Context;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.gson.Gson;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.map.MapPlace;
import cache.LocationCache;
import clustering.ClusterManager;
import collections.CollectionUtils2;
import kotlin.Unit;
import markers.ClusterCollection;
import rendering.ClusterRenderer;

public final class MapReadyHandler implements OnMapReadyCallback {
    public final FormBuilderRenderer host;
    public final ElementDomainDao element;

    public MapReadyHandler(FormBuilderRenderer formBuilderRenderer, ElementDomainDao elementDomainDao) {
        this.host = formBuilderRenderer;
        this.element = elementDomainDao;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        FormBuilderRenderer formBuilderRenderer = host;
        MapElementHandler mapElementHandler = formBuilderRenderer.mapHandler;
        ElementDomainDao elementDomainDao = element;
        if (mapElementHandler != null) {
            // Stays in effect only when a location permission is missing; in the granted branch
            // the cluster manager replaces it, because the map holds a single camera-idle
            // listener.
            googleMap.setOnCameraIdleListener(new MapCameraIdleListener(mapElementHandler,
                    googleMap, elementDomainDao, 0));
            googleMap.setOnMyLocationButtonClickListener(new MyLocationButtonListener(mapElementHandler,
                    googleMap, elementDomainDao, 0));
        }
        Context context = formBuilderRenderer.context;
        // 0 is PERMISSION_GRANTED; both checks must pass, so granting only coarse location skips
        // clustering, the place list and setupMap.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                == 0
                && androidx.core.content.ContextCompat.checkSelfPermission(context, "android" +
                ".permission.ACCESS_COARSE_LOCATION") == 0) {
            googleMap.setMyLocationEnabled(true);
            // Overrides the earlier setting: the my-location button is hidden when the host's
            // action is actionDelete.
            googleMap.getUiSettings().setMyLocationButtonEnabled(formBuilderRenderer.action != FormBuilderConstants.actionDelete);
            ClusterManager clusterManager = new ClusterManager(context, googleMap);
            // The renderer the manager already holds is detached before the new one is installed:
            // its click listeners are cleared, and the marker and cluster collections of its
            // manager are emptied with their items, index and pending fields set to null.
            ClusterRenderer clusterRenderer = new ZoomAwareClusterRenderer(context, googleMap, clusterManager);
            ((ClusterRenderer) clusterManager.renderer).itemClickListener = null;
            ((ClusterRenderer) clusterManager.renderer).clusterClickListener = null;
            clusterManager.markers.clear();
            clusterManager.clusters.clear();
            ClusterManager clusterManager2 = ((ClusterRenderer) clusterManager.renderer).manager;
            ClusterCollection clusterCollection = clusterManager2.clusters;
            clusterCollection.items = null;
            clusterCollection.index = null;
            clusterCollection.pending = null;
            ClusterCollection clusterCollection2 = clusterManager2.markers;
            clusterCollection2.items = null;
            clusterCollection2.index = null;
            clusterCollection2.pending = null;
            clusterManager.renderer = clusterRenderer;
            // The new renderer is initialized before the manager's click listeners are copied onto
            // it, so the two stay in step.
            clusterRenderer.initialize();
            ((ClusterRenderer) clusterManager.renderer).itemClickListener = clusterManager.itemClickListener;
            ((ClusterRenderer) clusterManager.renderer).clusterClickListener = clusterManager.clusterClickListener;
            // Clusters once now, before any places are added to the cache below.
            clusterManager.cluster();
            googleMap.setOnCameraIdleListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);
            // Three separate MapClickListener instances handle map, item and cluster clicks; the
            // item and cluster ones are mirrored onto the renderer, so manager and renderer share
            // the same objects.
            googleMap.setOnMapClickListener(new MapClickListener(formBuilderRenderer, elementDomainDao));
            MapClickListener mapClickListener = new MapClickListener(formBuilderRenderer, elementDomainDao);
            clusterManager.itemClickListener = mapClickListener;
            ((ClusterRenderer) clusterManager.renderer).itemClickListener = mapClickListener;
            clusterManager.clusterClickListener = new MapClickListener(formBuilderRenderer, elementDomainDao);
            ((ClusterRenderer) clusterManager.renderer).clusterClickListener = clusterManager.clusterClickListener;
            for (FormBuilderDomainDao formBuilderDomainDao : elementDomainDao.getGroupBuilderResult()) {
                List<ElementDomainDao> elements = CollectionUtils2.toList(formBuilderDomainDao.getElements());
                // Walks the group's elements from the end, so the last element of type 10 wins:
                // with types [10, 3, 10] the third is used, and a group with none adds no place.
                ListIterator<ElementDomainDao> listIterator = elements.listIterator(elements.size());
                // last element of the group that holds a location
                ElementDomainDao elementDomainDao2 = null;
                while (listIterator.hasPrevious()) {
                    ElementDomainDao previous = listIterator.previous();
                    if (previous.getType() == 10) {
                        elementDomainDao2 = previous;
                        break;
                    }
                }
                if (elementDomainDao2 != null) {
                    Object opt = elementDomainDao2.getElementResult();
                    // A missing result or a missing raw value skips the group without a log.
                    if (!(opt == null)) {
                        opt = ((ElementResultDomainDao) opt).getRawValue();
                    }
                    if (!(opt == null)) {
                        try {
                            ValdevelApp.o.getClass();
                            Gson gson = ValdevelApp.r;
                            // The raw value must be JSON for a LocationResultDomainDao, and a
                            // parse failure lands in the catch below. A null label becomes the
                            // text "null" through the concatenation, and the whole group is
                            // serialized as the place's payload.
                            LocationResultDomainDao locationResultDomainDao = (LocationResultDomainDao) gson.fromJson((String) opt, LocationResultDomainDao.class);
                            MapPlace mapPlace = new MapPlace(locationResultDomainDao.getLat(), locationResultDomainDao.getLng(), elementDomainDao2.getLabel() + "", gson.toJson(formBuilderDomainDao));
                            LocationCache locationCache = clusterManager.cache;
                            ReentrantReadWriteLock reentrantReadWriteLock = locationCache.lock;
                            ReentrantReadWriteLock reentrantReadWriteLock2 = locationCache.lock;
                            ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                            // The write lock guards the cache's store, and unlocking in finally
                            // releases it even if add throws; both lock variables point to the
                            // same lock.
                            try {
                                locationCache.store.add(mapPlace);
                            } finally {
                                ((ReadWriteLock) reentrantReadWriteLock2).writeLock().unlock();
                            }
                        } catch (Exception e) {
                            // A failure affects only this group: the stack trace is printed and
                            // the loop moves on to the next group.
                            e.printStackTrace();
                            Unit unit = Unit.a;
                        }
                    }
                }
            }
            // Runs after every group has been processed, and only inside the permission branch.
            MapElementHandler mapElementHandler2 = formBuilderRenderer.mapHandler;
            if (mapElementHandler2 != null) {
                mapElementHandler2.setupMap(googleMap);
            }
        }
    }
}
