/*
 * Connects a SearchBranchActiivty to its layout: each annotated field is looked up by id under a
 * source view, checked against its type and assigned to the activity. Seven views (left_back,
 * right_tv, tv_startTime, tv_endTime, search, tv_center and tv_local) also get a debouncing click
 * listener that forwards to onViewClicked. Those seven views are kept in fields so unbind can
 * detach the listeners. Binding must happen before the activity touches its views, and unbind
 * nulls the target's fields and removes the listeners, succeeding only once.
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

public class SearchBranchActiivty_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this to reject a second call.
     */
    private SearchBranchActiivty target;

    /**
     * Held only so unbind can remove the listeners; the activity's own fields are nulled
     * separately.
     */
    private View leftBackClick;
    private View rightTvClick;
    private View tvStartTimeClick;
    private View tvEndTimeClick;
    private View searchClick;
    private View tvCenterClick;
    private View tvLocalClick;

    @UiThread
    public SearchBranchActiivty_ViewBinding(SearchBranchActiivty target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; it must run after setContentView or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchBranchActiivty_ViewBinding(final SearchBranchActiivty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageButton before it is assigned.
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        leftBackClick = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still being
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single call and need no stored
        // reference.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        rightTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", ConstraintLayout.class);
        target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
        target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.rightArraw2 = Utils.findRequiredViewAsType(source, R.id.right_arraw_2, "field 'rightArraw2'", ImageView.class);
        target.organizationCon = Utils.findRequiredViewAsType(source, R.id.organization_con, "field 'organizationCon'", ConstraintLayout.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        tvStartTimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        tvEndTimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search button's click reaches the same dispatcher as the others; the activity's
        // switch on the view id tells the sources apart.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
        searchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_center and tv_local each forward to onViewClicked, where they set state to "1" or
        // "2".
        view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
        target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        tvCenterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
        tvLocalClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are layout parts read or toggled by the activity, such as the top
        // view and the search view that setViewDataClear shows and hides.
        target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBranchActiivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases the view references it holds through them.
        target.leftBack = null;
        target.title = null;
        target.rightTv = null;
        target.llData = null;
        target.queryEdit = null;
        target.organization = null;
        target.tvGroup = null;
        target.rightArraw2 = null;
        target.organizationCon = null;
        target.tvData = null;
        target.tvStartTime = null;
        target.tvLine = null;
        target.tvEndTime = null;
        target.search = null;
        target.tvCenter = null;
        target.tvLocal = null;
        target.titleRel = null;
        target.llTopView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.ivEmpty = null;
        target.rlSearchView = null;
        target.llAddress = null;

        // Removing each listener detaches the anonymous listener, which holds the activity as
        // target, from its view before the stored reference is dropped.
        leftBackClick.setOnClickListener(null);
        leftBackClick = null;
        rightTvClick.setOnClickListener(null);
        rightTvClick = null;
        tvStartTimeClick.setOnClickListener(null);
        tvStartTimeClick = null;
        tvEndTimeClick.setOnClickListener(null);
        tvEndTimeClick = null;
        searchClick.setOnClickListener(null);
        searchClick = null;
        tvCenterClick.setOnClickListener(null);
        tvCenterClick = null;
        tvLocalClick.setOnClickListener(null);
        tvLocalClick = null;
    }
}
