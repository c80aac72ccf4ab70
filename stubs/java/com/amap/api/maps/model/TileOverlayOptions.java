package com.amap.api.maps.model;

/** Stand-in for AMap's TileOverlayOptions: the provider of a tile overlay (not kept: overlays are not drawn). */
public class TileOverlayOptions {

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }
}
