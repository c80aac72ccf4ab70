package com.amap.api.maps.model;

/** Stand-in for AMap's TileProvider: what a tile overlay draws (nothing is drawn here). */
public interface TileProvider {
}
