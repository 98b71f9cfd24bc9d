package com.github.mikephil.charting.interfaces.dataprovider;

/** Stand-in for MPAndroidChart's LineDataProvider (not served). */
public interface LineDataProvider {
}
