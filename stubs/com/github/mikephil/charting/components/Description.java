// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the chart's description text; only
// whether it is enabled is kept.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
