/*
 * Fills HomeFragment's view fields from the view given to the constructor. Clicks on five of them
 * (search, scan, notice, switch group and switch province) go to the single onViewClick, which
 * gets the clicked view to tell them apart. Each clickable view is also kept in a field here, so
 * unbind can detach its listener after the fragment's fields are nulled. Three lookups are
 * optional and may leave their fields null; the rest throw if their id is absent.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's views and the clicks of its top bar, and unbind undoes both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These five fields mirror the clickable fragment fields. They are used only so that unbind can
   * still reach those views.
   */
  private View viewSearchImg;

  private View viewScanImg;

  private View viewNoticeImg;

  private View viewSwitchGroup;

  private View viewSwitchProvince;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // This lookup is optional. A layout without ll_sign leaves llSign null instead of throwing,
    // but a view of the wrong type still throws.
    target.llSign = Utils.findOptionalViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    // The view is found once, cast into the field and then given the listener, so the field and
    // the listener share one object.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClick'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    // Each view gets its own listener, but all of them call onViewClick with the clicked view. The
    // debouncing drops clicks that follow too closely, such as a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_img, "field 'scanImg' and method 'onViewClick'");
    target.scanImg = Utils.castView(view, R.id.scan_img, "field 'scanImg'", ImageView.class);
    viewScanImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like llSign and mRecyclerView, this lookup is optional, so smartRefreshLayout is null when
    // the layout lacks it.
    target.smartRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.notice_img, "field 'noticeImg' and method 'onViewClick'");
    target.noticeImg = Utils.castView(view, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    viewNoticeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unRead, "field 'tvUnRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_group, "field 'switchGroup' and method 'onViewClick'");
    target.switchGroup = Utils.castView(view, R.id.switch_group, "field 'switchGroup'", TextView.class);
    viewSwitchGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_province, "field 'switchProvince' and method 'onViewClick'");
    target.switchProvince = Utils.castView(view, R.id.switch_province, "field 'switchProvince'", TextView.class);
    viewSwitchProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first. With the check above, any second unbind throws before a field is
    // touched.
    this.target = null;

    target.llSign = null;
    target.searchImg = null;
    target.scanImg = null;
    target.smartRefreshLayout = null;
    target.mScrollView = null;
    target.noticeImg = null;
    target.tvUnRead = null;
    target.switchGroup = null;
    target.board = null;
    target.switchProvince = null;
    target.banner = null;
    target.mRecyclerView = null;

    // The listeners are removed through this class's own references, because the fragment's fields
    // were just set to null.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewScanImg.setOnClickListener(null);
    viewScanImg = null;
    viewNoticeImg.setOnClickListener(null);
    viewNoticeImg = null;
    viewSwitchGroup.setOnClickListener(null);
    viewSwitchGroup = null;
    viewSwitchProvince.setOnClickListener(null);
    viewSwitchProvince = null;
  }
}
