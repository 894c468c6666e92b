// Stand-in for the bar chart library (its version-2 API is not served by the registry, and a
// renderer is not rebuilt here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;

/** A plain View that keeps its data and description; the animation is not played. */
public class BarChart extends View {
    private BarData data;
    private String description;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void animateXY(int durationX, int durationY) {
    }
}
