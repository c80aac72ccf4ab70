package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for AMap's HeatmapTileProvider: the points and gradient of a heat map overlay. */
public class HeatmapTileProvider implements TileProvider {

    private final List<LatLng> data;
    private final Gradient gradient;
    private final int radius;

    private HeatmapTileProvider(Builder b) {
        data = b.data;
        gradient = b.gradient;
        radius = b.radius;
    }

    public List<LatLng> getData() {
        return data;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public int getRadius() {
        return radius;
    }

    public static class Builder {
        private List<LatLng> data = new ArrayList<LatLng>();
        private Gradient gradient;
        private int radius = 12;

        public Builder data(Collection<LatLng> data) {
            this.data = new ArrayList<LatLng>(data);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
