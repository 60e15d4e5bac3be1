/*
 * Binds SocietyInDetailFragment's annotated fields to views in its layout, wires the three
 * list-type labels to onViewClicked, and undoes all of this in unbind. Each lookup throws an
 * exception naming the field when the id is missing or the view has the wrong type. The three
 * clickable views are kept in their own fields because unbind must remove their listeners after
 * the target's fields are cleared. unbind may run only once; a second call throws because target
 * is already null.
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

public class SocietyInDetailFragment_ViewBinding implements Unbinder {
  private SocietyInDetailFragment target;

  private View myPushView;
  private View myReplyView;
  private View myCollectView;

  @UiThread
  public SocietyInDetailFragment_ViewBinding(final SocietyInDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, then given a
    // click listener.
    View view;
    target.groupLln = Utils.findRequiredViewAsType(source, R.id.group_lln, "field 'groupLln'", LinearLayout.class);
    target.joinLln = Utils.findRequiredViewAsType(source, R.id.join_lln, "field 'joinLln'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The description names both the field and the method, so an error message shows which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.my_push, "field 'myPush' and method 'onViewClicked'");
    target.myPush = Utils.castView(view, R.id.my_push, "field 'myPush'", TextView.class);
    myPushView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not run
    // onViewClicked twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked picks the list type from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_reply, "field 'myReply' and method 'onViewClicked'");
    target.myReply = Utils.castView(view, R.id.my_reply, "field 'myReply'", TextView.class);
    myReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onViewClicked'");
    target.myCollect = Utils.castView(view, R.id.my_collect, "field 'myCollect'", TextView.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.picGroup = Utils.findRequiredViewAsType(source, R.id.pic_group, "field 'picGroup'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.groupDetailLln = Utils.findRequiredViewAsType(source, R.id.group_detail_lln, "field 'groupDetailLln'", LinearLayout.class);
    target.switchGroup = Utils.findRequiredViewAsType(source, R.id.switch_group, "field 'switchGroup'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocietyInDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above.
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

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    myPushView.setOnClickListener(null);
    myPushView = null;
    myReplyView.setOnClickListener(null);
    myReplyView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
  }
}
