/*
 * Stand-in for Android-PickerView's OptionsPopupWindow (com.bigkoo.pickerview), which no registry
 * serves: a popup with one list field and 取消 / 确定 buttons; the code sets the buttons' click
 * listeners itself and reads the chosen index from wheelOptions.getCurrentItems()[0].
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class OptionsPopupWindow extends PopupWindow {

    public final Button btnSubmit;
    public final Button btnCancel;
    public final WheelOptions wheelOptions;
    private ArrayList<String> items = new ArrayList<>();

    public OptionsPopupWindow(Context context) {
        super(context);
        btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        wheelOptions = new WheelOptions(new NumberPicker(context));
        wheelOptions.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(wheelOptions.picker);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    public void setPicker(ArrayList<String> optionsItems) {
        items = optionsItems;
        setLabels("");
    }

    public void setSelectOptions(int option1) {
        wheelOptions.picker.setValue(option1);
    }

    /** Shows each item followed by label (a unit). */
    public void setLabels(String label) {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items.get(i) + label;
        }
        NumberPicker picker = wheelOptions.picker;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, shown.length - 1));
        picker.setDisplayedValues(shown.length == 0 ? null : shown);
    }

    public static class WheelOptions {
        final NumberPicker picker;

        WheelOptions(NumberPicker picker) {
            this.picker = picker;
        }

        /**
         * The library's WheelOptions returns three indexes, one per wheel; this stub has a single
         * field, so the array holds only index 0.
         */
        public int[] getCurrentItems() {
            return new int[]{picker.getValue()};
        }
    }
}
