package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Stand-in for AMap's CameraUpdate: a change of the camera, applied by moveCamera. */
public class CameraUpdate {

    /**
     * These zoom limits are fixed here. AMap reports its own limits through getMinZoomLevel and
     * getMaxZoomLevel.
     */
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this change, for a map view of width x height pixels. */
    CameraPosition apply(CameraPosition cur, int width, int height) {
        LatLng t = cur.target;
        float z = cur.zoom;
        if (bounds != null) {
            t = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            z = fitZoom(width, height, z);
        }
        if (target != null) {
            t = target;
        }
        if (zoom != null) {
            z = zoom;
        }
        z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
        return new CameraPosition(t, z, cur.tilt, cur.bearing);
    }

    /** Largest zoom at which the bounds fit in the view less padding; the current zoom if the view has no size. */
    private float fitZoom(int width, int height, float cur) {
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        if (w <= 0 || h <= 0) {
            return cur;
        }
        // extents in world units at zoom 0 (a 256 px world)
        double dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0 * 256;
        double dy = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude)) * 256;
        double scale = Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE);
        if (scale == Double.MAX_VALUE) {
            return MAX_ZOOM;
        }
        return (float) (Math.log(scale) / Math.log(2));
    }
}
