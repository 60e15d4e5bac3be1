/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes clicks on three
 * views to its swicher_login method. Each of the three listener views is kept in a field so unbind
 * can detach its listener, and unbind also clears every bound field on the activity. One instance
 * binds once; after unbind the target is null and a second unbind throws.
 */
package com.lorvoria.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener it set on this view.
   */
  private View view2131297607;

  private View view2131297957;

  private View view2131296769;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.login_con = Utils.findRequiredViewAsType(source, R.id.login_con, "field 'login_con'", ConstraintLayout.class);
    target.loginBg = Utils.findRequiredViewAsType(source, R.id.login_bg, "field 'loginBg'", ImageView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uable_login, "field 'uableLogin' and method 'swicher_login'");
    target.uableLogin = Utils.castView(view, R.id.uable_login, "field 'uableLogin'", TextView.class);
    view2131297957 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swicher_login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swicher_login, "method 'swicher_login'");
    view2131297607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swicher_login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'swicher_login'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swicher_login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, because the fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.submitBtn = null;
    target.login_con = null;
    target.loginBg = null;
    target.logoImg = null;
    target.uableLogin = null;

    // Removes the listener before dropping the reference so the view no longer calls into the
    // activity.
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
    view2131297607.setOnClickListener(null);
    view2131297607 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
  }
}
