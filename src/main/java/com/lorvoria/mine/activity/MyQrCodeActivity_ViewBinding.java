/*
 * Connects MyQrCodeActivity's fields to the views of its layout and sends clicks on the back view
 * to setOnclick. The constructor fetches each view by id, failing if one is missing or of the
 * wrong type. Only the back view gets a listener, so it is the only view kept here for unbind to
 * detach.
 */
package com.lorvoria.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  private View view2131296998;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // Uses the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title_topLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'title_topLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'setOnclick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener ignores a click that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img_Icon = Utils.findRequiredViewAsType(source, R.id.img_Icon, "field 'img_Icon'", ImageView.class);
    target.textView_remark = Utils.findRequiredViewAsType(source, R.id.textView_remark, "field 'textView_remark'", TextView.class);
    target.textView_job = Utils.findRequiredViewAsType(source, R.id.textView_job, "field 'textView_job'", TextView.class);
    target.image_qrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'image_qrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_topLevel = null;
    target.left_back = null;
    target.title = null;
    target.img_Icon = null;
    target.textView_remark = null;
    target.textView_job = null;
    target.image_qrcode = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
