/*
 * Stand-in for MPAndroidChart, which no registry here serves: only the members that the app
 * calls. It keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float mAxisMinimum = 0f;

    /** Follows the lowest value of the chart's data, or 0 when that is higher. */
    public void calculate(float dataMin) {
        mAxisMinimum = Math.min(0f, dataMin);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
