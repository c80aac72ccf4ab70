package com.amap.api.maps.model;

import java.util.Collection;

/** Stand-in for AMap's HeatmapTileProvider: a heat map overlay's provider (points and gradient are not kept: overlays are not drawn). */
public class HeatmapTileProvider implements TileProvider {

    private HeatmapTileProvider(Builder b) {
    }

    public static class Builder {

        public Builder data(Collection<LatLng> data) {
            return this;
        }

        public Builder gradient(Gradient gradient) {
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
