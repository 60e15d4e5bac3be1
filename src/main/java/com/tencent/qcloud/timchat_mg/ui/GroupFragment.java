/*
 * Shows the user's groups as ProfileSummary rows in a ListView built in code. onResume refreshes
 * the GroupInfo cache and rebuilds the rows, with "Public" groups first and then "Private" ones. A
 * tap delegates to the row's own onClick with an empty chat name.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群：所在的会议群和讨论组，点击进入群聊。
 */
public class GroupFragment extends Fragment {

    /**
     * The adapter holds this same list, so onResume changes its contents in place rather than
     * replacing it.
     */
    private final List<ProfileSummary> list = new ArrayList<>();
    private ProfileSummaryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ProfileSummaryAdapter(getActivity(), R.layout.item_profile_summary, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty chat name is passed because no chat context applies here.
                list.get(position).onClick(getActivity(), "");
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        GroupInfo.getInstance().refresh();
        // The list is cleared before refilling, so returning to the screen does not duplicate the
        // rows.
        list.clear();
        list.addAll(GroupInfo.getInstance().getGroupListByType("Public"));
        list.addAll(GroupInfo.getInstance().getGroupListByType("Private"));
        // Needed after the in-place change so the ListView redraws.
        adapter.notifyDataSetChanged();
    }
}
