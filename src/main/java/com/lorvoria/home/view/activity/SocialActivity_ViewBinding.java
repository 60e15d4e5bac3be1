/*
 * Binds SocialActivity's frame layout and title fields and routes clicks on the back view to
 * left_back(). unbind clears both fields and the listener, and it throws on a second call.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SocialActivity_ViewBinding implements Unbinder {
    private SocialActivity target;

    /**
     * Back view holding the click listener; the activity has no field for it, so it is kept here
     * for unbind.
     */
    private View view2131296998;

    @UiThread
    public SocialActivity_ViewBinding(SocialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialActivity_ViewBinding(final SocialActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // Throws if the layout lacks the back view, even though no field receives it.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
        view2131296998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialActivity target = this.target;
        // A null target marks bindings already cleared, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.title = null;

        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
