package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's RadarEntry: one value on a radar spoke. */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
