/*
 * Binds BindPhoneNunberActivity's fields to views found by id under a root view. Clicks on
 * left_back, confirm and tv_bind are routed to the activity's onViewClicked. unbind reverses this
 * by nulling the fields and the click listeners, and it can run only once.
 */
package com.lorvoria.login.view;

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
import com.lorvoria.customview.CountDownTextView;

public class BindPhoneNunberActivity_ViewBinding implements Unbinder {
  private BindPhoneNunberActivity target;

  private View leftBackView;
  private View confirmView;
  private View tvBindView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before binding.
   */
  @UiThread
  public BindPhoneNunberActivity_ViewBinding(BindPhoneNunberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNunberActivity_ViewBinding(final BindPhoneNunberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is absent.
    // The View is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // DebouncingOnClickListener filters quick repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step. Only the clickable views also
    // get a kept reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.numberConfirm = Utils.findRequiredViewAsType(source, R.id.number_confirm, "field 'numberConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", CountDownTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNunberActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.etPhoneNumber = null;
    target.numberConfirm = null;
    target.confirm = null;
    target.tvBind = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // call back into it.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
