/*
 * Stand-in for MPAndroidChart's Legend: whether the chart writes each line's label under it.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
