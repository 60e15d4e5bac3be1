/*
 * Ties SearchWhereActivity's fields to the views under a source root. Three of those views,
 * search_bnt, left_back and iv_search, get debounced click listeners that each call onViewClicked
 * with the clicked view. The three view fields hold those same views, so unbind can detach their
 * listeners after nulling the activity's ten fields, and target doubles as the marker that unbind
 * has run.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.view.ContainsEmojiEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds SearchWhereActivity's views; back, the microphone and the search button go to onViewClicked. */
public class SearchWhereActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here makes any later unbind throw.
   */
  private SearchWhereActivity target;

  /**
   * Each view field pairs one listened view with unbind: view7f090326 holds left_back,
   * view7f0901f2 holds iv_search and view7f090358 holds search_bnt.
   */
  private View view7f090326;

  private View view7f0901f2;

  private View view7f090358;

  @UiThread
  public SearchWhereActivity_ViewBinding(SearchWhereActivity target) {
    // The decor view is the root searched for every id, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWhereActivity_ViewBinding(final SearchWhereActivity target, View source) {
    this.target = target;

    View view;
    // etSearch must be a ContainsEmojiEditText in the layout, since castView throws on any other
    // class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ContainsEmojiEditText.class);
    // search_bnt, left_back and iv_search share one handler, so onViewClicked must branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.search_bnt, "field 'searchBnt' and method 'onViewClicked'");
    target.searchBnt = Utils.castView(view, R.id.search_bnt, "field 'searchBnt'", TextView.class);
    view7f090358 = view;
    // The debouncing listener drops clicks arriving before its posted re-enable runs, so a double
    // tap on search fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field searchGridView is bound to the view with id search_type.
    target.searchGridView = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchGridView'", GridView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The list, refresh container and empty-state image are bound without listeners, so unbind
    // only nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWhereActivity target = this.target;
    // A second call fails fast here, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchBnt = null;
    target.leftBack = null;
    target.title = null;
    target.ivSearch = null;
    target.searchGridView = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.iv_empty = null;

    // Removal uses the saved references because the activity fields were nulled above, and it
    // releases listeners that capture the activity through target.
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
