/*
 * Fills the five view fields of InstitutionalIntroductionAdapter.MyViewHolder by looking each id
 * up in the row view: the location icon, the name, type and address texts, and the root container.
 * Each lookup throws if its view is absent or has another class, naming the field in the message.
 * unbind clears the holder reference and all five fields.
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

public class InstitutionalIntroductionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InstitutionalIntroductionAdapter.MyViewHolder target;

    @UiThread
    public InstitutionalIntroductionAdapter$MyViewHolder_ViewBinding(InstitutionalIntroductionAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstitutionalIntroductionAdapter.MyViewHolder target = this.target;
        // Copying target to a local and nulling the field first means a second unbind throws
        // instead of silently doing nothing. It also means the holder no longer refers to the
        // views afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLocation = null;
        target.tvName = null;
        target.tvType = null;
        target.tvAddress = null;
        target.llRoot = null;
    }
}
