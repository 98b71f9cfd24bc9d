package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Stand-in for MPAndroidChart's ILineDataSet (not served). */
public interface ILineDataSet {
    List<Entry> getValues();

    int getEntryCount();

    String getLabel();

    void setDrawValues(boolean draw);
}
