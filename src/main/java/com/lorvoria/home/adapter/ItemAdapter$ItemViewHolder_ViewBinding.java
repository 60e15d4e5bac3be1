/*
 * Binds ItemAdapter.ItemViewHolder's text view and clickable container from the row view by id,
 * throwing if either is missing or has another class. unbind clears the holder reference and both
 * fields, and throws if called a second time.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ItemAdapter.ItemViewHolder target;

    @UiThread
    public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
        target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClick = null;
        target.llClick = null;
    }
}
