// Stand-in for the bar chart library (its version-2 API is not served by the registry, and a
// renderer is not rebuilt here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

/** A set of bars of one colour. */
public interface IBarDataSet {
}
