package com.amap.api.maps.model;

/** Stand-in for AMap's TileOverlay: an overlay (e.g. a heat map) on the map (not drawn here). */
public class TileOverlay {
}
