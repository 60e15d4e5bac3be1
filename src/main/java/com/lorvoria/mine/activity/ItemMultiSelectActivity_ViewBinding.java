/*
 * Binds the views of an ItemMultiSelectActivity to its fields and wires its back button, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. The two-argument constructor searches any given
 * root. Each lookup uses ButterKnife's required-view helpers, which throw and name the quoted
 * field when the id is missing or the view has another type. unbind nulls target first, so a
 * second call throws, and then removes the click listener.
 */
package com.lorvoria.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ItemMultiSelectActivity_ViewBinding implements Unbinder {
    private ItemMultiSelectActivity target;

    private View leftBackView;

    @UiThread
    public ItemMultiSelectActivity_ViewBinding(ItemMultiSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemMultiSelectActivity_ViewBinding(final ItemMultiSelectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        // Kept so unbind can detach the listener after the activity's leftBack field has been
        // nulled.
        leftBackView = view;
        // Each click that passes the debounce goes to the activity's onViewClicked with the
        // clicked view, so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemMultiSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.titleTopLevel = null;
        target.title = null;
        target.rightTv = null;
        target.llRight = null;
        target.recyclerView = null;

        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
