/*
 * Binds PhoneFragment's five view fields from the source layout and sends clicks on get_code and
 * submit_btn to the same onViewClicked, which tells them apart by view id. The lookups are
 * required, so a missing id or a view of the wrong type throws during construction. unbind clears
 * the fields and both listeners, and can run only once.
 */
package com.lorvoria.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CountDownTextView;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  private View view7f09021b;

  private View view7f090531;

  @UiThread
  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'passwordEd'", EditText.class);
    // get_code is both a field and a click target, so the one found view is cast to
    // CountDownTextView for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onViewClicked'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", CountDownTextView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.reset_ok = Utils.findRequiredViewAsType(source, R.id.reset_ok, "field 'reset_ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view7f090531 = view;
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
    PhoneFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEd = null;
    target.codeEd = null;
    target.passwordEd = null;
    target.get_code = null;
    target.reset_ok = null;

    // Removing both listeners drops the anonymous objects that hold the fragment, so the views no
    // longer call back into it.
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}
