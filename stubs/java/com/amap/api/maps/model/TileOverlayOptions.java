package com.amap.api.maps.model;

/** Stand-in for AMap's TileOverlayOptions: the provider of a tile overlay. */
public class TileOverlayOptions {

    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
