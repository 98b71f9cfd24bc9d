package com.midezo.deviceinfo.customview;

import android.text.InputFilter;

/**
 * Input filter that keeps a text at most max characters.
 */
public class EtInputFilters extends InputFilter.LengthFilter {

    public EtInputFilters(int max) {
        super(max);
    }
}
