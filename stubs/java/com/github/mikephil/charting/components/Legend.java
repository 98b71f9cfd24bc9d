package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's legend (not served). */
public class Legend extends ComponentBase {
}
