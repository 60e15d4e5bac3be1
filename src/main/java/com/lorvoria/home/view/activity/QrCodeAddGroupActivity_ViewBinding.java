/*
 * Binds each annotated view field of QrCodeAddGroupActivity to its layout view by id.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * releases every field once and rejects any second call.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class QrCodeAddGroupActivity_ViewBinding implements Unbinder {
  private QrCodeAddGroupActivity target;

  @UiThread
  public QrCodeAddGroupActivity_ViewBinding(QrCodeAddGroupActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeAddGroupActivity_ViewBinding(QrCodeAddGroupActivity target, View source) {
    this.target = target;

    target.title_topLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'title_topLevel'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textView_meeting = Utils.findRequiredViewAsType(source, R.id.textView_meeting, "field 'textView_meeting'", TextView.class);
    target.textView_signstate = Utils.findRequiredViewAsType(source, R.id.textView_signstate, "field 'textView_signstate'", TextView.class);
    target.textView_openGroup = Utils.findRequiredViewAsType(source, R.id.textView_openGroup, "field 'textView_openGroup'", TextView.class);
    target.textView_ts = Utils.findRequiredViewAsType(source, R.id.textView_ts, "field 'textView_ts'", TextView.class);
    target.listView_files = Utils.findRequiredViewAsType(source, R.id.listView_files, "field 'listView_files'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeAddGroupActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    target.title_topLevel = null;
    target.left_back = null;
    target.title = null;
    target.textView_meeting = null;
    target.textView_signstate = null;
    target.textView_openGroup = null;
    target.textView_ts = null;
    target.listView_files = null;
    target.recyclerView = null;
  }
}
