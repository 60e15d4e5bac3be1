/*
 * Binds the three views of a BottomItemAdapter.MyViewHolder to children of its item view by id,
 * and clears them again on unbind.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BottomItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BottomItemAdapter.MyViewHolder target;

    @UiThread
    public BottomItemAdapter$MyViewHolder_ViewBinding(BottomItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.centerDetail = Utils.findRequiredViewAsType(source, R.id.center_detail, "field 'centerDetail'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomItemAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centerDetail = null;
        target.title = null;
        target.rlPic = null;
    }
}
