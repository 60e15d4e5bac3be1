/*
 * Connects the bound fields of MeetingPersonActivity to the views with matching ids and routes
 * back-button taps to onViewClicked. ButterKnife.bind in the activity creates it on the window's
 * decor view. unbind later clears every field it set and removes the click listener.
 */
package com.lorvoria.home.view.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingPersonActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private MeetingPersonActivity target;

    /**
     * The back button, kept so that unbind can remove its click listener.
     */
    private View view2131296998;

    @UiThread
    public MeetingPersonActivity_ViewBinding(MeetingPersonActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingPersonActivity_ViewBinding(final MeetingPersonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the exception
        // message names the field and the method.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        view2131296998 = view;
        // The debouncing listener drops rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup also checks that the view has the expected type.
        target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.openGroup = Utils.findRequiredViewAsType(source, R.id.openGroup, "field 'openGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingPersonActivity target = this.target;
        // A second call fails at once instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.titleTopLevel = null;
        target.title = null;
        target.rightTv = null;
        target.llRight = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.openGroup = null;

        // Removing the listener drops the listener's reference to the activity.
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
