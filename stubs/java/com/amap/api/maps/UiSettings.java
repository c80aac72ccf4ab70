package com.amap.api.maps;

/** Stand-in for AMap's UiSettings: the map's controls and gestures (no controls are drawn, so the settings are ignored). */
public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
