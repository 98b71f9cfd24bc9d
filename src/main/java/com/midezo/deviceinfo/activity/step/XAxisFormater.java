/*
 * Supplies x-axis label text for a chart by treating each axis value as an index into a list of
 * StepEntityData and returning that entry's label.
 */
package com.midezo.deviceinfo.activity.step;

import android.util.Log;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class XAxisFormater extends ValueFormatter {

    private List<StepEntityData> dataList;

    public XAxisFormater(List<StepEntityData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String getFormattedValue(float value) {
        Log.d("getFormattedValue", "getFormattedValue:" + value) ;
        // The float is truncated to int, so 2.7 reads entry 2; a value outside the list's bounds
        // throws IndexOutOfBoundsException.
        return dataList.get((int)value).getLabel();
    }
}
