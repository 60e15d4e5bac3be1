/*
 * Binds sixteen views of the list fragment's layout into its fields and sends clicks on the group
 * detail row, the filter row and the clear text to the fragment's onViewClicked. Lookups happen in
 * the constructor in layout order, and unbind nulls every field and removes the three click
 * listeners, so a new bound view needs matching lines in both places.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SocietyServiceFragment_ViewBinding implements Unbinder {
  private SocietyServiceFragment target;

  /**
   * Only the three clickable views are stored here, since only they need their listeners removed
   * later.
   */
  private View groupDetailLlnView;
  private View llSelectView;
  private View clearView;

  /**
   * Any missing id or wrong view type makes its lookup throw, so the fragment's layout must define
   * all sixteen ids. The same local variable is reused for each clickable view before it is saved
   * into its own field.
   */
  @UiThread
  public SocietyServiceFragment_ViewBinding(final SocietyServiceFragment target, View source) {
    this.target = target;

    View view;
    target.groupLln = Utils.findRequiredViewAsType(source, R.id.group_lln, "field 'groupLln'", LinearLayout.class);
    target.joinLln = Utils.findRequiredViewAsType(source, R.id.join_lln, "field 'joinLln'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.myPush = Utils.findRequiredViewAsType(source, R.id.my_push, "field 'myPush'", TextView.class);
    target.myReply = Utils.findRequiredViewAsType(source, R.id.my_reply, "field 'myReply'", TextView.class);
    target.myCollect = Utils.findRequiredViewAsType(source, R.id.my_collect, "field 'myCollect'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_detail_lln, "field 'groupDetailLln' and method 'onViewClicked'");
    target.groupDetailLln = Utils.castView(view, R.id.group_detail_lln, "field 'groupDetailLln'", LinearLayout.class);
    groupDetailLlnView = view;
    // Each debounced listener ignores repeated clicks until its posted reset runs, so a double tap
    // on a row starts only one activity or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchGroup = Utils.findRequiredViewAsType(source, R.id.switch_group, "field 'switchGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called only once; a second call finds target already null and throws
   * IllegalStateException. Afterwards the fragment's bound fields are null, so fragment code must
   * not touch them after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SocietyServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLln = null;
    target.joinLln = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.checkbox = null;
    target.myPush = null;
    target.myReply = null;
    target.myCollect = null;
    target.place = null;
    target.picGroup = null;
    target.group = null;
    target.groupDetailLln = null;
    target.switchGroup = null;
    target.llSelect = null;
    target.ivEmpty = null;
    target.clear = null;

    groupDetailLlnView.setOnClickListener(null);
    groupDetailLlnView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
