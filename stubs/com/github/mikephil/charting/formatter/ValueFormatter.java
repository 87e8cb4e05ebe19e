// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): turns a value into the label the
// chart draws next to its point.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /**
     * Abstract here, so every formatter must override it; the library's version returns
     * String.valueOf(value) by default.
     */
    public abstract String getFormattedValue(float value);
}
