package com.midezo.deviceinfo.activity.step;

/**
 * One day of the step chart: the x-axis label and its steps.
 */
public class StepEntityData {
    private String label;
    private int steps;

    public StepEntityData(String label, int steps) {
        this.label = label;
        this.steps = steps;
    }

    public String getLabel() {
        return label;
    }
}
