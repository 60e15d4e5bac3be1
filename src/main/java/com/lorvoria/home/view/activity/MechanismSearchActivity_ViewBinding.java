/*
 * Connects MechanismSearchActivity to its layout. The constructor finds each view by id under a
 * root view, checks its type and stores it in the matching activity field. The five views with
 * click handling get a debouncing listener that forwards to onViewClicked, and they are also kept
 * in fields here so unbind can detach those listeners. unbind then clears every activity field and
 * listener, and it can succeed only once per instance.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ClearableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MechanismSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MechanismSearchActivity target;

  /**
   * These five fields keep the clickable views whose listeners unbind must remove.
   */
  private View view2131296998;

  private View view2131297453;

  private View view2131296337;

  private View view2131296813;

  private View view2131297892;

  @UiThread
  public MechanismSearchActivity_ViewBinding(MechanismSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanismSearchActivity_ViewBinding(final MechanismSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    // castView checks the found view's type and throws with the description if it is not an
    // ImageButton.
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131296998 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are found and cast in one call.
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", ImageView.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_con, "field 'addressCon' and method 'onViewClicked'");
    target.addressCon = Utils.castView(view, R.id.address_con, "field 'addressCon'", ConstraintLayout.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_con, "field 'groupCon' and method 'onViewClicked'");
    target.groupCon = Utils.castView(view, R.id.group_con, "field 'groupCon'", ConstraintLayout.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanismSearchActivity target = this.target;
    // A repeated unbind reaches this check, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released so the activity no longer holds them after unbinding.
    target.leftBack = null;
    target.titleTopLevel = null;
    target.title = null;
    target.rightTv = null;
    target.imgContact = null;
    target.titleRel = null;
    target.queryEdit = null;
    target.mRecyclerView = null;
    target.tvAddress = null;
    target.addressCon = null;
    target.tvGroup = null;
    target.groupCon = null;
    target.tvSearch = null;
    target.llTopView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.rlSearchView = null;

    // Listeners are detached from the kept views before those references are dropped.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
  }
}
