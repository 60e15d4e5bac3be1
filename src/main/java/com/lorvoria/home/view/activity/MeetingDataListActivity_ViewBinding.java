/*
 * Binds the four views of MeetingDataListActivity by id from a root view and sets those fields
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * that root. Unbinding works once; a second call throws IllegalStateException.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.ui.TemplateTitle;

public class MeetingDataListActivity_ViewBinding implements Unbinder {
  private MeetingDataListActivity target;

  @UiThread
  public MeetingDataListActivity_ViewBinding(MeetingDataListActivity target) {
    // The decor view is the whole window's hierarchy, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDataListActivity_ViewBinding(MeetingDataListActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is not in the hierarchy or the view has another type.
    // The quoted field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_message_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.contact_antionbar = Utils.findRequiredViewAsType(source, R.id.contact_antionbar, "field 'contact_antionbar'", TemplateTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDataListActivity target = this.target;
    // The target is cleared first, so any repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.contact_antionbar = null;
  }
}
