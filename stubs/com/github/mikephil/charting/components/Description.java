/*
 * Stand-in for MPAndroidChart's Description: the text in the chart's corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
