package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** Stand-in for MPAndroidChart's Entry: one (x, y) point with attached data (an icon is ignored). */
public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y, data);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    /**
     * There is no setY in this stub, unlike MPAndroidChart's Entry, so y cannot change after
     * construction.
     */
    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
