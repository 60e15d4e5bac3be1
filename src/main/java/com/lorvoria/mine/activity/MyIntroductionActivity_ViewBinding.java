/*
 * Connects MyIntroductionActivity's fields to the views of its layout and routes clicks on the
 * back and submit views to its onViewClicked. The constructor looks up each view by id, checks its
 * type, and keeps the two clickable views in its own fields. Later, unbind clears the activity's
 * fields and removes those listeners, and it may run only once.
 */
package com.lorvoria.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MyIntroductionActivity_ViewBinding implements Unbinder {
  private MyIntroductionActivity target;

  private View view2131296998;

  private View view2131297773;

  @UiThread
  public MyIntroductionActivity_ViewBinding(MyIntroductionActivity target) {
    // Searches the whole window, so the layout must already be set with setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntroductionActivity_ViewBinding(final MyIntroductionActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised if the layout lacks this view or it has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inputIntroduction = Utils.findRequiredViewAsType(source, R.id.input_introduction, "field 'inputIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.already = Utils.findRequiredViewAsType(source, R.id.already, "field 'already'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntroductionActivity target = this.target;
    // A second unbind fails here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.inputIntroduction = null;
    target.tvBtn = null;
    target.already = null;

    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
  }
}
