/*
 * Only the point-to-screen direction exists here. AMap's Projection also maps screen points back
 * with fromScreenLocation.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection: points to screen pixels, for the current camera (Web
 * Mercator, a 256 px world at zoom 0, the camera target at the view's centre; tilt and bearing
 * ignored).
 */
public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng p) {
        double size = worldSize();
        double x = (worldX(p.longitude) - worldX(camera.target.longitude)) * size + width / 2.0;
        double y = (worldY(p.latitude) - worldY(camera.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }
}
