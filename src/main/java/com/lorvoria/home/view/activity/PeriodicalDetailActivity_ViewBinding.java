/*
 * Connects the views of PeriodicalDetailActivity's layout to that activity's fields and sends taps
 * on the back button and on the right-hand text to its onViewClicked. Each view is looked up by id
 * under a source view, and a missing view or wrong type fails at once. The two clickable views are
 * kept so that unbind can detach their listeners. unbind clears every bound field and can be
 * called only once.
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

public class PeriodicalDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; it becomes null after unbind, and a second unbind checks for that.
     */
    private PeriodicalDetailActivity target;

    /**
     * Keeps the back button for unbind; the next field keeps the right-hand text view for the same
     * purpose.
     */
    private View view2131296998;
    private View view2131297453;

    @UiThread
    public PeriodicalDetailActivity_ViewBinding(PeriodicalDetailActivity target) {
        // Looks views up from the window's decor view, covering the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeriodicalDetailActivity_ViewBinding(final PeriodicalDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not under source; the string names the field and method for that
        // error.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        view2131296998 = view;
        // Both clickable views go to one onViewClicked, which switches on the view id; the
        // debouncing listener ignores a tap that comes before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looks up and casts in one step, so a view of the wrong class fails with the field name
        // in the message.
        target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodicalDetailActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.titleTopLevel = null;
        target.rightTv = null;
        target.llRight = null;
        target.llMain = null;
        target.title = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listeners stops them from holding the activity after unbinding.
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
    }
}
