package com.lorvoria.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * Fragment that loads lazily: onFragmentFirstVisible runs the first time the user can see it,
 * onFragmentVisibleChange each time that changes, whether a ViewPager sets the visible hint or a
 * transaction hides and shows it.
 */
public class LazyLoadFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    /** Set by subclasses while their ButterKnife binding is alive. */
    protected boolean isBind;

    private View rootView;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    private LoadingDailog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint() && !isHidden()) {
                changeVisibility(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            changeVisibility(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView != null) {
            changeVisibility(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        hideDialog();
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * The first time the fragment becomes visible: the place for its first load.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Each time the fragment becomes visible or invisible to the user.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog() {
        showDialog("加载中...", getActivity());
    }

    public void showDialog(String msg, Activity activity) {
        if (activity == null) {
            return;
        }
        hideDialog();
        loadingDialog = new LoadingDailog.Builder(activity)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        loadingDialog.show();
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Puts the drawable at the left of the text. */
    public void setTextViewIcon(TextView textView, int drawableId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textView.getContext(), drawableId), null, null, null);
    }
}
