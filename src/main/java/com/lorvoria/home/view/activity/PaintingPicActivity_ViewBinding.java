/*
 * Wires a PaintingPicActivity to its layout. The constructor finds each required view by id, casts
 * it to the type of its field and stores it on the activity. It also attaches debounced click
 * listeners that forward to the activity's onViewClicked or setup_detail. The five clickable views
 * are kept in the view... fields so unbind can detach their listeners later. unbind clears every
 * bound field on the activity, removes those listeners and drops the activity reference, and a
 * second call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.customview.HackyViewPager;

public class PaintingPicActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private PaintingPicActivity target;

  /**
   * Kept only so unbind can remove the click listener from left_back; the other four View fields
   * do the same for ll_right, ll_load, up_img and up_detail.
   */
  private View view2131296998;

  private View view2131297110;

  private View view2131297086;

  private View view2131297964;

  private View view2131297963;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout; this must run after setContentView or the required lookups throw.
   */
  @UiThread
  public PaintingPicActivity_ViewBinding(PaintingPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is not
   * the declared type; both name the field in the message.
   */
  @UiThread
  public PaintingPicActivity_ViewBinding(final PaintingPicActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // leftBack, llRight and llLoad all call the same onViewClicked with the clicked view, so
        // the activity must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_load, "field 'llLoad' and method 'onViewClicked'");
    target.llLoad = Utils.castView(view, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.picTitle = Utils.findRequiredViewAsType(source, R.id.pic_title, "field 'picTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.browse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'browse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_img, "field 'up_img' and method 'setup_detail'");
    target.up_img = Utils.castView(view, R.id.up_img, "field 'up_img'", ImageView.class);
    view2131297964 = view;
    // up_img and up_detail both call setup_detail, which takes no view, so a tap on either has the
    // same effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_detail, "field 'upDetail' and method 'setup_detail'");
    target.upDetail = Utils.castView(view, R.id.up_detail, "field 'upDetail'", TextView.class);
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup_detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintingPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets a NullPointerException, so the
    // views must not be used once unbind has run.
    target.pager = null;
    target.leftBack = null;
    target.title = null;
    target.llRight = null;
    target.tvTitle = null;
    target.tvPosition = null;
    target.tvAllNum = null;
    target.tvTime = null;
    target.llLoad = null;
    target.tvLittleTitle = null;
    target.headImg = null;
    target.picTitle = null;
    target.name = null;
    target.detail = null;
    target.browse = null;
    target.up_img = null;
    target.upDetail = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
  }
}
