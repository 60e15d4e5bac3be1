/*
 * Connects LableAdapter.ViewHolder to an item_lable view. The constructor looks up the container,
 * the name text, the add icon and the delete icon by id and stores them in the holder, throwing if
 * any is missing or has another class. unbind clears the holder reference and all four fields, and
 * a second call throws because target is already null.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class LableAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LableAdapter.ViewHolder target;

    @UiThread
    public LableAdapter$ViewHolder_ViewBinding(LableAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mudule_rel = Utils.findRequiredViewAsType(source, R.id.mudule_rel, "field 'mudule_rel'", ConstraintLayout.class);
        target.mudule_name = Utils.findRequiredViewAsType(source, R.id.mudule_name, "field 'mudule_name'", TextView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        target.delete_img = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'delete_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LableAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mudule_rel = null;
        target.mudule_name = null;
        target.add_img = null;
        target.delete_img = null;
    }
}
