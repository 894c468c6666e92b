// Stand-in for the bar chart library (its version-2 API is not served by the registry, and a
// renderer is not rebuilt here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

/** One bar: its value and the index of its x label. */
public class BarEntry {
    private final float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
