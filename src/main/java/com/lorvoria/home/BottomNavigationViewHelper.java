/*
 * Static helpers that adjust a BottomNavigationView through its first child, the menu view that
 * holds one item view per menu entry. disableShiftMode turns off shifting by writing a private
 * field of the menu view through reflection and then resetting each item view. setImageSize
 * resizes the icon inside each item view. Both print the stack trace of the exceptions they catch
 * rather than rethrowing them.
 */
package com.lorvoria.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvoria.R;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    /**
     * 关闭bottomNavigationView的位移模式
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void disableShiftMode(BottomNavigationView view) {
        // The menu view is expected to be child 0 of the navigation view.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // The field name must match a private member of the menu view class; if it is absent,
            // NoSuchFieldException is caught below and no item is changed.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Puts the accessibility flag on this Field object back after the write.
            shiftingMode.setAccessible(false);
            // Each item view carries its own shifting flag, which is cleared here as well as the
            // menu-level one.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图标大小
     */
    public static void setImageSize(BottomNavigationView view, int width, int height) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // The icon is looked up by R.id.icon inside each item view; if a lookup fails, the
                // exception is caught below and items before it stay resized.
                final ImageView iconView = (ImageView) ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.icon);
                final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                // Width and height are in pixels and are written onto the icon's existing
                // LayoutParams object in place.
                layoutParams.width = width;
                layoutParams.height = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
