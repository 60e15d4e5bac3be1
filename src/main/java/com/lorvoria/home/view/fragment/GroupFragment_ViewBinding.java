/*
 * Connects GroupFragment's annotated fields to views found by id in the inflated layout, and sends
 * clicks on ll_right, now_group_tv and confirm_btn to goSearch. The constructor fills the fields
 * and keeps the three clickable views. unbind reverses both steps and may run once per instance.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  /**
   * The clickable views are also held here, so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View llRightView;

  private View nowGroupTvView;

  private View confirmBtnView;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout; castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'goSearch'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    llRightView = view;
    // A debouncing listener guards goSearch against rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
    // Lookup combined with a checked cast to the field's type.
    target.right_image = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'right_image'", ImageView.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nowGroup = Utils.findRequiredViewAsType(source, R.id.now_group, "field 'nowGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.now_group_tv, "field 'nowGroupTv' and method 'goSearch'");
    target.nowGroupTv = Utils.castView(view, R.id.now_group_tv, "field 'nowGroupTv'", TextView.class);
    nowGroupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'goSearch'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the fragment no longer holds the old view
    // hierarchy.
    target.ll_right = null;
    target.right_image = null;
    target.leftBack = null;
    target.title = null;
    target.nowGroup = null;
    target.nowGroupTv = null;
    target.confirmBtn = null;
    target.gridView = null;
    target.ll_root = null;

    // Removing the listeners stops the views from reaching the fragment through goSearch.
    llRightView.setOnClickListener(null);
    llRightView = null;
    nowGroupTvView.setOnClickListener(null);
    nowGroupTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
