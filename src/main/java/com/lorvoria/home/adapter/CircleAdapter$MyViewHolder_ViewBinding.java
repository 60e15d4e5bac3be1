/*
 * Binds each view field of a CircleAdapter.MyViewHolder from its inflated row and clears them
 * again. The constructor looks up every field by id in the source view, and unbind nulls the same
 * fields. The two lists must stay in step when a field is added to or removed from the holder.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.ExpandableTextView;

public class CircleAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CircleAdapter.MyViewHolder target;

    @UiThread
    public CircleAdapter$MyViewHolder_ViewBinding(CircleAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", ExpandableTextView.class);
        target.detail_img = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detail_img'", ImageView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
        target.like_commen_img = Utils.findRequiredViewAsType(source, R.id.like_commen_img, "field 'like_commen_img'", ImageView.class);
        // devide is typed as a plain View, so no type check is made for it.
        target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
        target.gridView_images = Utils.findRequiredViewAsType(source, R.id.gridView_images, "field 'gridView_images'", GridView.class);
        target.imageView_oneImg = Utils.findRequiredViewAsType(source, R.id.imageView_oneImg, "field 'imageView_oneImg'", ImageView.class);
        target.linear_pinglun = Utils.findRequiredViewAsType(source, R.id.linear_pinglun, "field 'linear_pinglun'", LinearLayout.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleAdapter.MyViewHolder target = this.target;
        // target is cleared first, so a second unbind call fails here instead of passing silently.
        // After this the holder keeps no references to its row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.name = null;
        target.detail = null;
        target.detail_img = null;
        target.hour = null;
        target.like_commen_img = null;
        target.devide = null;
        target.gridView_images = null;
        target.imageView_oneImg = null;
        target.linear_pinglun = null;
        target.delete_btn = null;
    }
}
