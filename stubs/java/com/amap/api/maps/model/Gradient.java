package com.amap.api.maps.model;

/** Stand-in for AMap's heat map Gradient: colours and where (0..1) each one starts (not kept). */
public class Gradient {

    public Gradient(int[] colors, float[] startPoints) {
    }
}
