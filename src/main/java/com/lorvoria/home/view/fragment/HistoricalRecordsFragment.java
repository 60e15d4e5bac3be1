/*
 * Keeps one list, fileDatas, which two sources overwrite through show. One is the refresh
 * listener, which reads the folder's file names from disk. The other is a local broadcast
 * receiver, which takes the names sent in the "data" extra. The folder is chosen once from the
 * "state" argument and the uid, and both the adapter and openFile resolve names against it. The
 * receiver is registered when the view is made and unregistered in onDestroyView.
 */
package com.lorvoria.home.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.HistoricalRecordsAdapter;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.ShowPictureActivity;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The "浏览文件" tab of HistoricalDataFragment: the files already downloaded into the member's folder
 * (state "2", the society folder), listed again each time the tab is shown or pulled; the names a
 * search sends ("fileNames" broadcast) replace the list. A tap opens the file: pictures in
 * ShowPictureActivity, PDFs in LoadPDFActivity, anything else through the system chooser.
 */
public class HistoricalRecordsFragment extends LazyLoadFragment {

    private ArrayList<String> fileDatas = new ArrayList<>();
    private HistoricalRecordsAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivEmpty;
    private String filePath;
    private BroadcastReceiver receiver;

    public static HistoricalRecordsFragment newInstance(String state) {
        HistoricalRecordsFragment fragment = new HistoricalRecordsFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historical_file, container, false);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        ivEmpty = view.findViewById(R.id.iv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        String state = getArguments() == null ? null : getArguments().getString("state");
        // Any state other than "2", including no arguments at all, selects the save folder instead
        // of the society folder.
        filePath = "2".equals(state) ? MyFileUtils.getSocietyFilePath(uid) : MyFileUtils.getSaveFilePath(uid);
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        mAdapter = new HistoricalRecordsAdapter(getActivity(), fileDatas, filePath);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HistoricalRecordsAdapter.OnItemClick() {
            @Override
            public void OnItem(String fileName) {
                openFile(fileName);
            }
        });
        // Only pull-to-refresh is used, because the folder is always read whole and there is
        // nothing to page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // listFiles returns null when the path is not a readable directory. The null check
                // in the loop then yields an empty list, and the empty image is shown.
                File[] files = new File(filePath).listFiles();
                List<String> names = new ArrayList<>();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].isFile()) {
                        names.add(files[i].getName());
                    }
                }
                show(names);
            }
        });
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<String> names = intent.getStringArrayListExtra("data");
                // A broadcast without the extra clears the list rather than leaving the old names
                // in place.
                show(names == null ? new ArrayList<String>() : names);
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("fileNames"));
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // This runs on every return to the tab, not just the first, so files downloaded in the
            // meantime appear. It also replaces any names that a broadcast put there.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The adapter holds fileDatas itself, so clearing and refilling it, then notifying, is what
     * changes the rows. Rows are replaced, never merged, and an empty list shows the empty image.
     */
    private void show(List<String> names) {
        fileDatas.clear();
        fileDatas.addAll(names);
        ivEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        smartRefreshLayout.finishRefresh();
        mAdapter.notifyDataSetChanged();
    }

    private void openFile(String fileName) {
        // Only the file name is passed, so the type depends on the name, not the content. Only
        // image/jpeg, image/png and application/pdf get an in-app viewer; every other type goes to
        // the system chooser.
        String type = CallOtherOpeanFile.getMIMEType(fileName);
        if ("image/jpeg".equals(type) || "image/png".equals(type)) {
            ShowPictureActivity.startShowPictureActivity(getActivity(), fileName, filePath, fileName);
        } else if ("application/pdf".equals(type)) {
            LoadPDFActivity.startLoadPDFActivity(getActivity(), filePath, fileName, "histori");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(getActivity(), new File(filePath, fileName), intent), type);
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onCreateView, so each created view adds and removes
        // exactly one receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
