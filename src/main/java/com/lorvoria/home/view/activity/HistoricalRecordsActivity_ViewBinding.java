/*
 * Connects the HistoricalRecordsActivity layout to the activity's fields and clicks. The
 * constructor looks up title, left_back, iv_search, recyclerView and smartRefreshLayout under the
 * source view. It gives left_back and iv_search debounced listeners that both call onViewClicked,
 * which tells them apart by view id. unbind clears every field and both listeners and may run only
 * once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoricalRecordsActivity_ViewBinding implements Unbinder {
  private HistoricalRecordsActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296998;

  private View view2131296965;

  @UiThread
  public HistoricalRecordsActivity_ViewBinding(HistoricalRecordsActivity target) {
    // Lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalRecordsActivity_ViewBinding(final HistoricalRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // left_back is both a field and a click target, so it is found once as a plain View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageButton.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_search follows the same pattern and shares onViewClicked with left_back.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required view missing from the layout makes binding fail at once instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalRecordsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_back = null;
    target.iv_search = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the detached views no longer call into the finished activity.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
