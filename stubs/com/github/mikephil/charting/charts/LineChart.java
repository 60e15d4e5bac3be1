/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which no registry
 * serves here: a plain View that keeps the data and the axis settings it is given and draws them
 * simply: the lines (filled, with circles and values as set) over the x range from the x axis, at
 * most the visible range wide, with the axes' labels from their formatters. No touch zoom or
 * animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int maxVisibleCount = 100;
    private boolean drawBorders;
    private float visibleXRange = Float.MAX_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /** No touch zoom in the stand-in. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** No touch zoom in the stand-in. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Drawn at once: no animation in the stand-in. */
    public void animateY(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (data == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin = xAxis.getAxisMinimum(xMin);
        xMax = Math.min(xAxis.getAxisMaximum(xMax), xMin + visibleXRange);
        // The y range starts at 0 unless a minimum is set, with no space above the largest value;
        // MPAndroidChart starts below the smallest value and pads both ends.
        float yMin = axisLeft.getAxisMinimum(0);
        yMax = axisLeft.getAxisMaximum(yMax);
        float left = axisLeft.isEnabled() ? 40 * dp : 8 * dp;
        // The right axis only reserves its margin here: no labels or grid lines are drawn for it,
        // unlike MPAndroidChart, which draws an enabled right axis.
        float right = getWidth() - (axisRight.isEnabled() ? 40 * dp : 8 * dp);
        boolean bottomLabels = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = bottomLabels ? 8 * dp : 32 * dp;
        float bottom = getHeight() - (bottomLabels ? 32 * dp : 8 * dp) - (legend.isEnabled() ? 14 * dp : 0);
        float sx = xMax > xMin ? (right - left) / (xMax - xMin) : 0;
        float sy = yMax > yMin ? (bottom - top) / (yMax - yMin) : 0;

        // X labels step by the granularity from the left end and ignore the label count;
        // MPAndroidChart picks about the label count of labels, with granularity only the smallest
        // step.
        for (float v = xMin; v <= xMax && xAxis.isEnabled(); v += xAxis.getGranularity()) {
            float x = left + (v - xMin) * sx;
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, bottomLabels ? bottom + 14 * dp : top - 14 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getFormattedLabel(v), x, bottomLabels ? bottom + 14 * dp : top - 14 * dp, paint);
            canvas.restore();
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        int yLabels = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < yLabels && axisLeft.isEnabled(); i++) {
            float v = yMin + i * (yMax - yMin) / (yLabels - 1);
            float y = bottom - (v - yMin) * sy;
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(axisLeft.getFormattedLabel(v), left - axisLeft.getXOffset() * dp, y, paint);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            Path fill = new Path();
            float lastX = 0;
            int shown = 0;
            for (Entry e : set.getEntries()) {
                if (e.getX() < xMin || e.getX() > xMax) continue;
                float x = left + (e.getX() - xMin) * sx, y = bottom - (e.getY() - yMin) * sy;
                if (shown++ == 0) {
                    line.moveTo(x, y);
                    fill.moveTo(x, bottom);
                } else {
                    line.lineTo(x, y);
                }
                fill.lineTo(x, y);
                lastX = x;
            }
            if (set.isDrawFilledEnabled() && shown > 0) {
                fill.lineTo(lastX, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, paint);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.getEntries()) {
                if (e.getX() < xMin || e.getX() > xMax) continue;
                float x = left + (e.getX() - xMin) * sx, y = bottom - (e.getY() - yMin) * sy;
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * dp, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, set.getCircleRadius() * dp / 2, paint);
                    }
                }
                // Values show while this line's shown points are at most the limit; MPAndroidChart
                // counts all entries of the chart and needs fewer than the limit.
                if (data.isDrawValuesEnabled() && shown <= maxVisibleCount) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(String.valueOf((int) e.getY()), x, y - 6 * dp, paint);
                }
            }
        }
        // Only the labels, in line colors; MPAndroidChart draws a colored form before each label.
        float legendX = left;
        for (LineDataSet set : data.getDataSets()) {
            if (!legend.isEnabled()) break;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(set.getColor());
            canvas.drawText(set.getLabel(), legendX, getHeight() - 4 * dp, paint);
            legendX += paint.measureText(set.getLabel()) + 12 * dp;
        }
        if (description.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), right, bottom - 4 * dp, paint);
        }
    }
}
