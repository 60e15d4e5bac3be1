/*
 * Binds ShowPictureActivity's back button, title, photo view, download row and progress view to
 * its fields. Clicks on both the back button and the download row go to onViewClicked, which tells
 * them apart by id. unbind nulls those fields, detaches both listeners and throws if called a
 * second time.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvoria.R;
import com.lorvoria.customview.CircleProgressView;

public class ShowPictureActivity_ViewBinding implements Unbinder {
    private ShowPictureActivity target;

    /**
     * The two clickable views, kept so unbind can remove their listeners.
     */
    private View view2131296998;
    private View view2131296953;

    @UiThread
    public ShowPictureActivity_ViewBinding(ShowPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPictureActivity_ViewBinding(final ShowPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView both fills the field and keeps the raw view for
        // the listener; a missing id or a view of another class throws.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        view2131296998 = view;
        // The clicked view is forwarded so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pictrueTitle = Utils.findRequiredViewAsType(source, R.id.pictrueTitle, "field 'pictrueTitle'", TextView.class);
        target.ivShowImage = Utils.findRequiredViewAsType(source, R.id.iv_showImage, "field 'ivShowImage'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.iv_downfile, "field 'iv_downfile' and method 'onViewClicked'");
        target.iv_downfile = Utils.castView(view, R.id.iv_downfile, "field 'iv_downfile'", LinearLayout.class);
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the rest makes a second unbind throw instead of nulling again.
        ShowPictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.pictrueTitle = null;
        target.ivShowImage = null;
        target.iv_downfile = null;
        target.progressView = null;

        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
    }
}
