/*
 * Connects ForgetPhoneActivity's annotated fields and click handlers to views under a root view,
 * and undoes that on unbind. The constructor looks up each id, casts it where a typed field needs
 * it, stores it in the activity, and gives three views debounced listeners that call onViewClicked
 * or left_back. unbind nulls the fields and listeners and may run only once.
 */
package com.lorvoria.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CountDownTextView;

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ForgetPhoneActivity target;

  private View getCodeView;

  private View submitBtnView;

  /**
   * left_back has no field in the activity, so this reference is the only way unbind can reach
   * that view's listener.
   */
  private View leftBackView;

  @UiThread
  public ForgetPhoneActivity_ViewBinding(ForgetPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view is not an EditText; the quoted text names the field
    // in that error.
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'passwordEd'", EditText.class);
    // get_code is both a field and a click source, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onViewClicked'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", CountDownTextView.class);
    getCodeView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reset_ok = Utils.findRequiredViewAsType(source, R.id.reset_ok, "field 'reset_ok'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.devide1 = Utils.findRequiredView(source, R.id.devide_1, "field 'devide1'");
    target.devide2 = Utils.findRequiredView(source, R.id.devide_2, "field 'devide2'");
    target.devide3 = Utils.findRequiredView(source, R.id.devide_3, "field 'devide3'");
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view only takes a listener and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'left_back'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.left_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPhoneActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEd = null;
    target.codeEd = null;
    target.passwordEd = null;
    target.get_code = null;
    target.reset_ok = null;
    target.title = null;
    target.devide1 = null;
    target.devide2 = null;
    target.devide3 = null;
    target.submitBtn = null;

    // Removing the listeners drops their references to the activity so it is not kept alive
    // through the views.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
