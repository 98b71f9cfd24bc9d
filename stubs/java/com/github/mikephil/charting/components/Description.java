package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart description (not served). */
public class Description extends ComponentBase {
}
