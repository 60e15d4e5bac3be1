/*
 * Connects AddMeetingActivity's view fields to views looked up by id under a source view, and
 * routes clicks on left_back, ll_remark and bt_commit to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses all of this: it nulls
 * the fields and removes the three click listeners, and it may run only once per binding.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
  private AddMeetingActivity target;

  /**
   * These views are kept so unbind can detach their click listeners; the other views get no
   * listener, so they need no handle.
   */
  private View leftBackView;
  private View llRemarkView;
  private View btCommitView;

  @UiThread
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
    // The decor view contains the whole content layout, so each id is searched across the
    // activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeetingActivity_ViewBinding(final AddMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is absent, and castView checks
    // that the view is an ImageButton before assigning it.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after the previous one, which
    // limits repeated submits from fast tapping.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbSelfDiving = Utils.findRequiredViewAsType(source, R.id.rb_self_diving, "field 'rbSelfDiving'", RadioButton.class);
    target.rbBus = Utils.findRequiredViewAsType(source, R.id.rb_bus, "field 'rbBus'", RadioButton.class);
    target.rgCar = Utils.findRequiredViewAsType(source, R.id.rg_car, "field 'rgCar'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_native = Utils.findRequiredViewAsType(source, R.id.ll_native, "field 'll_native'", LinearLayout.class);
    target.rgNative = Utils.findRequiredViewAsType(source, R.id.rg_native, "field 'rgNative'", RadioGroup.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeetingActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call to unbind throws
    // instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.llRight = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.etCompany = null;
    target.etJob = null;
    target.etRemark = null;
    target.llRemark = null;
    target.btCommit = null;
    target.rbSelfDiving = null;
    target.rbBus = null;
    target.rgCar = null;
    target.rb1 = null;
    target.rb2 = null;
    target.ll_car = null;
    target.ll_native = null;
    target.rgNative = null;
    target.ll_bottom = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by those
    // views.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
