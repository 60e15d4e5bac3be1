/*
 * Connects ImagesAdapter.MyViewHolder to its item view. The constructor looks up the image, the
 * title and the click container by id inside the given view and stores them in the holder's
 * fields. unbind later clears both the holder reference and those fields, and may run only once
 * per binding.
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

public class ImagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImagesAdapter.MyViewHolder target;

    @UiThread
    public ImagesAdapter$MyViewHolder_ViewBinding(ImagesAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class;
        // the quoted text names the field in that error.
        target.center_detail = Utils.findRequiredViewAsType(source, R.id.center_detail, "field 'center_detail'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.center_detail = null;
        target.title = null;
        target.rlPic = null;
    }
}
