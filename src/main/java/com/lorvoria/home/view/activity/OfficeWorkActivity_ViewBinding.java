/*
 * Binds OfficeWorkActivity's views, from its layout container and header to the recycler list and
 * a seek bar indicator. Four of those views (the back button, the right text, the right-side
 * container and the contact image) also get click listeners. All four listeners send the clicked
 * view to the same onViewClicked(View) method, so one handler serves every clickable view.
 * unbind() nulls each bound field, then detaches the four listeners through the View references
 * kept for that purpose.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class OfficeWorkActivity_ViewBinding implements Unbinder {
  private OfficeWorkActivity target;

  /**
   * The four View fields below each hold one clickable view. They are the only way unbind() can
   * still reach those views once the activity's fields have been nulled.
   */
  private View view7f0802bf;

  private View view7f0803a5;

  private View view7f0802da;

  private View view7f0802b0;

  @UiThread
  public OfficeWorkActivity_ViewBinding(OfficeWorkActivity target) {
    // The default root is the window's decor view, which covers the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeWorkActivity_ViewBinding(final OfficeWorkActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails at once with IllegalStateException if the expandLayout id is missing or the
    // view is not a RelativeLayout.
    target.mExpandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'mExpandLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the handler can tell which of the four views was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The quoted description names the field right_tv, so an error for this view cites that field
    // name.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onViewClicked'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view7f0803a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The right-side container is clickable on its own, apart from right_tv, and both reach the
    // same handler.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onViewClicked'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    view7f0802da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    // The contact image is the fourth view that routes to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'onViewClicked'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bar is bound only as a field. It gets no listener here.
    target.sbarIndicator = Utils.findRequiredViewAsType(source, R.id.sbar_indicator, "field 'sbarIndicator'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeWorkActivity target = this.target;
    // The check makes unbind() usable once, and a repeat call throws instead of failing on null
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandLayout = null;
    target.leftBack = null;
    target.title = null;
    target.right_tv = null;
    target.frameLayout = null;
    target.mRecyclerView = null;
    target.ll_right = null;
    target.rightImage = null;
    target.imgContact = null;
    target.sbarIndicator = null;

    // Each clickable view is detached and then forgotten. The order among the four does not matter
    // because they are independent.
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f0803a5.setOnClickListener(null);
    view7f0803a5 = null;
    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
  }
}
