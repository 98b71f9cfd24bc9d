/*
 * Unlike MPAndroidChart, notifyDataChanged here computes no minimum or maximum.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (not served): the chart's data sets. */
public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setDrawValues(boolean draw) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(draw);
        }
    }

    public void notifyDataChanged() {
    }
}
