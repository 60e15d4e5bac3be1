/*
 * Connects CommentListActivity's five annotated view fields to the views with matching ids, and
 * clears those fields again in unbind. Binding looks up each view as a required view of the
 * expected type.
 */
package com.lorvoria.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;
    
    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // Searches the window's decor view, so the activity must call setContentView before
        // binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;
        
        // A missing view or a view of the wrong type throws, and the quoted field name appears in
        // that error.
        target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
        target.comment_list = Utils.findRequiredViewAsType(source,
                R.id.comment_list, "field 'comment_list'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        // A second unbind throws because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.left_back = null;
        target.title = null;
        target.right_tv = null;
        target.comment_list = null;
        target.smartRefreshLayout = null;
    }
}
