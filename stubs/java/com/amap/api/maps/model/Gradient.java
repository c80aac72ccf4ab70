package com.amap.api.maps.model;

/** Stand-in for AMap's heat map Gradient: colours and where (0..1) each one starts. */
public class Gradient {

    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getStartPoints() {
        return startPoints;
    }
}
