/*
 * Connects FingerLoginActivity's annotated fields to the views in its layout and routes clicks on
 * the password-switch view to password(); unbind() undoes both. ButterKnife.bind(this) in the
 * activity's onCreate creates this binder, and onDestroy releases it.
 */
package com.garvarel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class FingerLoginActivity_ViewBinding implements Unbinder {
    private FingerLoginActivity target;

    private View view2131297601;

    @UiThread
    public FingerLoginActivity_ViewBinding(FingerLoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole content set
        // by setContentView. Binding must therefore come after setContentView, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerLoginActivity_ViewBinding(final FingerLoginActivity target, View source) {
        this.target = target;

        View view;
        target.fingerPrinterView = Utils.findRequiredViewAsType(source, R.id.fpv, "field 'fingerPrinterView'", FingerPrinterView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.swich_password, "method 'password'");
        view2131297601 = view;
        // The debouncing listener drops a repeat click that arrives before the next frame, so a
        // double tap doesn't open the password screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.password();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerLoginActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fingerPrinterView = null;
        target.cv = null;
        target.head_img = null;
        target.name = null;

        view2131297601.setOnClickListener(null);
        view2131297601 = null;
    }
}
