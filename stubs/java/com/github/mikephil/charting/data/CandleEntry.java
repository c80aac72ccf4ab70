package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's CandleEntry: the app only checks for this type; nothing makes one here. */
public class CandleEntry extends Entry {
}
