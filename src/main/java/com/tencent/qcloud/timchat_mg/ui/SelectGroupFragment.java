/*
 * Shows the user's "Private" groups inside ChooseFriendActivity, newest first by createTime, and
 * hands the tapped group back to that activity. newInstance stores the activity and a flag in
 * static fields, so every instance uses the values from the most recent call, and that call must
 * come before the view is created. The back button passes the flag to the activity's back method.
 * Tapping a row records the group's name and identify for fragment_ids_choosegroupmember, then
 * switches to that fragment.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.ListSortUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupFragment extends Fragment {

    private TemplateTitle activity_select_group_title;
    private View view;
    private ListView activity_select_group_content;
    private List<ProfileSummary> list = new ArrayList<>();
    private ProfileSummaryAdapter adapter = null;
    /**
     * Static, so it is shared by every instance of this fragment and read later in onCreateView
     * and the click handlers; it stays null until newInstance runs.
     */
    private static ChooseFriendActivity chooseFriendActivity;
    private static int fragment_flag;

    public static SelectGroupFragment newInstance(ChooseFriendActivity mActivity,int flag) {
        SelectGroupFragment fragment = new SelectGroupFragment();
        chooseFriendActivity = mActivity;
        fragment_flag = flag;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.activity_select_group, null, false);
        // Must run before the title and list are used, because those fields stay null until they
        // are found in the inflated view.
        initView();
        activity_select_group_title.setTitleText("选择群组");
        activity_select_group_title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseFriendActivity.back(fragment_flag);
            }
        });
        initListView();
        return view;
    }
    private void initView() {
        activity_select_group_title = view.findViewById(R.id.activity_select_group_title);
        activity_select_group_content = view.findViewById(R.id.activity_select_group_content);
    }

    private void initListView() {
        // Clearing first means that building the view again does not duplicate rows.
        list.clear();
        list.addAll(GroupInfo.getInstance().getGroupListByType("Private"));
        // Sorts the list in place by its createTime property, largest first.
        new ListSortUtil<ProfileSummary>().sort(list,"createTime","desc");
        //过滤不显示当前群组
        if (chooseFriendActivity.groupId != null && GroupInfo.getInstance().getGroupProfile(chooseFriendActivity.groupId) != null) {
            list.remove(GroupInfo.getInstance().getGroupProfile(chooseFriendActivity.groupId));
        }
        adapter = new ProfileSummaryAdapter(getActivity(), R.layout.item_profile_summary_1, list);
        activity_select_group_content.setAdapter(adapter);
        activity_select_group_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered, sorted list, which is the same order the adapter
                // shows.
                chooseFriendActivity.setSelectedGroup(chooseFriendActivity.fragment_ids_choosegroupmember,list.get(position).getName(),list.get(position).getIdentify());
                chooseFriendActivity.selectOtherFragment(chooseFriendActivity.fragment_ids_choosegroupmember);
            }
        });
    }
}
