/*
 * Stand-in for MPAndroidChart, which no registry here serves: only the members that the app
 * calls. It keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
