/*
 * Connects PictureDetailActivity to its layout. The two-argument constructor finds each required
 * view under source, stores it in the activity's fields and attaches listeners, and unbind
 * reverses this. Clicks on left_back, ll_load_se, ll_load and ll_right all reach onViewClicked
 * with the pressed view, so that method has to tell them apart by view. Touches on show_top and
 * show_bottom return whatever hideTop and hideBottom return, and that result decides whether the
 * touch is consumed.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.customview.HackyViewPager;

/** Binds PictureDetailActivity's views; back, the two save rows and ll_right go to onViewClicked, touches on the two panels to hideTop and hideBottom. */
public class PictureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and null after it, which is how unbind detects a second
   * call.
   */
  private PictureDetailActivity target;

  /**
   * Kept apart from target.leftBack because unbind nulls the activity fields first and still needs
   * this reference to remove the listener.
   */
  private View viewleftback;

  /**
   * This field and viewshowbottom hold the two panels that get touch listeners, so unbind can
   * later remove their OnTouchListeners.
   */
  private View viewshowtop;

  private View viewshowbottom;

  /**
   * viewllloadse, viewllload and viewllright keep the remaining clickable rows for the same
   * reason, one field per listener to detach.
   */
  private View viewllloadse;

  private View viewllload;

  private View viewllright;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window;
   * setContentView must already have run, or the first required lookup throws.
   */
  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailActivity_ViewBinding(final PictureDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null, so every field set here is non-null after
    // construction; the quoted description only goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked(p0)'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    viewleftback = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.show_top, "field 'show_top' and method 'hideTop'");
    target.show_top = Utils.castView(view, R.id.show_top, "field 'show_top'", LinearLayout.class);
    viewshowtop = view;
    // Returns hideTop's result as-is: true consumes the touch so it goes no further, and false
    // lets the panel's normal touch handling continue.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.hideTop();
      }
    });
    // These text views get no listener, so unbind only has to null them on the activity.
    target.tvTitleFinal = Utils.findRequiredViewAsType(source, R.id.tv_title_final, "field 'tvTitleFinal'", TextView.class);
    target.tvLittleTitleFinal = Utils.findRequiredViewAsType(source, R.id.tv_little_title_final, "field 'tvLittleTitleFinal'", TextView.class);
    target.tvTimeFinal = Utils.findRequiredViewAsType(source, R.id.tv_time_final, "field 'tvTimeFinal'", TextView.class);
    target.tvPositionFinal = Utils.findRequiredViewAsType(source, R.id.tv_position_final, "field 'tvPositionFinal'", TextView.class);
    target.tvAllNumFinal = Utils.findRequiredViewAsType(source, R.id.tv_all_num_final, "field 'tvAllNumFinal'", TextView.class);
    target.tv_detail_final = Utils.findRequiredViewAsType(source, R.id.tv_detail_final, "field 'tv_detail_final'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_bottom, "field 'show_bottom' and method 'hideBottom'");
    target.show_bottom = Utils.castView(view, R.id.show_bottom, "field 'show_bottom'", LinearLayout.class);
    viewshowbottom = view;
    // Same touch routing as show_top, with hideBottom's return value deciding whether the touch is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.hideBottom();
      }
    });
    target.tv_position_se = Utils.findRequiredViewAsType(source, R.id.tv_position_se, "field 'tv_position_se'", TextView.class);
    target.tv_all_num_se = Utils.findRequiredViewAsType(source, R.id.tv_all_num_se, "field 'tv_all_num_se'", TextView.class);
    target.lll_num_se = Utils.findRequiredViewAsType(source, R.id.lll_num_se, "field 'lll_num_se'", LinearLayout.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.ll_num_se = Utils.findRequiredViewAsType(source, R.id.ll_num_se, "field 'll_num_se'", LinearLayout.class);
    // ll_load_se and ll_load both go to the same onViewClicked as back and ll_right, so the
    // handler must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_load_se, "field 'll_load_se' and method 'onViewClicked(p0)'");
    target.ll_load_se = Utils.castView(view, R.id.ll_load_se, "field 'll_load_se'", LinearLayout.class);
    viewllloadse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load, "field 'llLoad' and method 'onViewClicked(p0)'");
    target.llLoad = Utils.castView(view, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
    viewllload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked(p0)'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewllright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be nulled before the views are released; a
    // repeated unbind then fails on the check instead of touching released views.
    PictureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.pager = null;
    target.show_top = null;
    target.tvTitleFinal = null;
    target.tvLittleTitleFinal = null;
    target.tvTimeFinal = null;
    target.tvPositionFinal = null;
    target.tvAllNumFinal = null;
    target.tv_detail_final = null;
    target.tvTitle = null;
    target.tvLittleTitle = null;
    target.tvTime = null;
    target.tvPosition = null;
    target.tvAllNum = null;
    target.tv_detail = null;
    target.show_bottom = null;
    target.tv_position_se = null;
    target.tv_all_num_se = null;
    target.lll_num_se = null;
    target.ll_num = null;
    target.ll_num_se = null;
    target.ll_load_se = null;
    target.llLoad = null;
    target.llRight = null;
    target.scroll = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null here; this drops the anonymous listeners, which capture the activity through target.
    viewleftback.setOnClickListener(null);
    viewleftback = null;
    viewshowtop.setOnTouchListener(null);
    viewshowtop = null;
    viewshowbottom.setOnTouchListener(null);
    viewshowbottom = null;
    viewllloadse.setOnClickListener(null);
    viewllloadse = null;
    viewllload.setOnClickListener(null);
    viewllload = null;
    viewllright.setOnClickListener(null);
    viewllright = null;
  }
}
