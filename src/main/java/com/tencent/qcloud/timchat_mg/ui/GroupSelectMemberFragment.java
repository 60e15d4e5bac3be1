/*
 * Shows the members of one group as a tappable selection list and writes each choice into the host
 * activity's shared selected_ids, which the sibling chooseFriendFragment also reads. newInstance
 * keeps the host activity and a flag in static fields, and onCreateView must run before setData
 * because setData uses the title view. setData asks for the group's members; onSuccess builds one
 * GroupMemberProfile per member, then getUserName fetches profiles to fill in nicknames and
 * avatars and to restore selection from selected_ids. After each initSelectButton call, exactly
 * one of the select-all and select-none buttons is visible.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter_selectMember;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectMemberFragment extends Fragment implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

    private View view;
    /**
     * Static, so every instance shares one host and flag; calling newInstance again replaces them
     * for any fragment already shown.
     */
    private static ChooseFriendActivity chooseFriendActivity;
    private static int fragment_flag;
    TemplateTitle title;
    ListView listView;
    ProfileSummaryAdapter_selectMember adapter;
    List<ProfileSummary> list = new ArrayList<>();
    private TextView textView_selectAll, textView_selectNo;
    /**
     * Member identifiers in the same order as list. It is rebuilt on each member result, and its
     * object identity tells getUserName whether a profile reply is still current.
     */
    List<String> users = null;

    @Override

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The host and flag go into the static fields above, not into fragment arguments.
     */
    public static GroupSelectMemberFragment newInstance(ChooseFriendActivity c, int n) {
        GroupSelectMemberFragment f = new GroupSelectMemberFragment();
        chooseFriendActivity = c;
        fragment_flag = n;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_group_select_member, container, false);
        title = view.findViewById(R.id.group_mem_title);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button hands the stored flag back to the host, which decides where to
                // return.
                chooseFriendActivity.back(fragment_flag);
            }
        });
        title.setMoreTextContext("确定");
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rules: an empty selection gives a toast. Without an existing group
                // (isHaveGroup false), at least two ids are needed. With a group, one id is
                // enough.
                if (chooseFriendActivity.selected_ids.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.choose_need_one), Toast.LENGTH_SHORT).show();
                } else {
                    if (!chooseFriendActivity.isHaveGroup) {
                        if (chooseFriendActivity.selected_ids.size() >= 2) {
                            chooseFriendActivity.setResult();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.choose_need_three), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        chooseFriendActivity.setResult();
                    }
                }
            }
        });
        textView_selectAll = view.findViewById(R.id.textView_selectAll);
        textView_selectNo = (TextView) view.findViewById(R.id.textView_selectNo);
        listView = view.findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter_selectMember(getActivity(), R.layout.item_childmember, list, chooseFriendActivity.mAlreadySelect);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Members listed in mAlreadySelect cannot be toggled, so the tap is ignored.
                if (chooseFriendActivity.mAlreadySelect.contains(list.get(i).getIdentify())) {
                    return;
                }
                if (((GroupMemberProfile) list.get(i)).isSelected()) {
                    chooseFriendActivity.selected_ids.remove(list.get(i).getIdentify());
                    ((GroupMemberProfile) list.get(i)).setSelected(false);
                } else {
                    chooseFriendActivity.selected_ids.add(list.get(i).getIdentify());
                    ((GroupMemberProfile) list.get(i)).setSelected(true);
                }
                // Only the tapped row is redrawn. The sibling list is then refreshed so it shows
                // the same shared selection, and the button state is recomputed.
                adapter.updataView(i, (GroupMemberProfile) list.get(i), listView);
                chooseFriendActivity.chooseFriendFragment.updateListView();
                initSelectButton();
            }
        });
        return view;
    }

    /**
     * Passes this fragment as the callback, so the result arrives in onSuccess or onError below.
     */
    public void setData(String id, String name) {
        title.setTitleText(name);
        TIMGroupManager.getInstance().getGroupMembers(id, this);
    }

    private void initSelectButton() {
        // Counts selected rows; when all are selected the select-none button shows. For 3 members
        // with 3 selected, count == size. An empty list also matches, because 0 == 0.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((GroupMemberProfile) list.get(i)).isSelected()) {
                count++;
            }
        }
        if (count == list.size()) {
            textView_selectAll.setVisibility(View.GONE);
            textView_selectNo.setVisibility(View.VISIBLE);
        } else {
            textView_selectAll.setVisibility(View.VISIBLE);
            textView_selectNo.setVisibility(View.GONE);
        }

        // New listeners are attached on every call and replace the previous ones.
        textView_selectNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_selectNo.setVisibility(View.GONE);
                textView_selectAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    // Select-none removes only this group's member ids from the shared selection,
                    // so ids picked elsewhere stay.
                    if (chooseFriendActivity.selected_ids.contains(list.get(i).getIdentify())) {
                        chooseFriendActivity.selected_ids.remove(list.get(i).getIdentify());
                    }
                    ((GroupMemberProfile) list.get(i)).setSelected(false);
                }
                adapter.notifyDataSetChanged();
                chooseFriendActivity.chooseFriendFragment.updateListView();
            }
        });
        textView_selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_selectAll.setVisibility(View.GONE);
                textView_selectNo.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    // The contains check keeps an id from being added twice when it is already
                    // selected.
                    if (!chooseFriendActivity.selected_ids.contains(list.get(i).getIdentify())) {
                        chooseFriendActivity.selected_ids.add(list.get(i).getIdentify());
                    }
                    ((GroupMemberProfile) list.get(i)).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                chooseFriendActivity.chooseFriendFragment.updateListView();
            }
        });

    }

    public void getUserName(final List<String> users) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure, rows keep the bare member entries without nickname or avatar, and
                // the buttons are still recomputed.
                Log.e("TAG", "getUsersProfile failed: " + code + " " + desc);
                adapter.notifyDataSetChanged();
                initSelectButton();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.e("TAG", "getUsersProfile succ");
                // A newer setData or a failure replaces this.users, so a reply for an older member
                // list fails this reference check and is dropped.
                if (users != GroupSelectMemberFragment.this.users) {
                    return;
                }
                for (TIMUserProfile res : result) {
                    // users and list were filled together in onSuccess, so index i in one is the
                    // same member in the other.
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i).equals(res.getIdentifier())) {
                            ((GroupMemberProfile) list.get(i)).setNickName(res.getNickName());
                            ((GroupMemberProfile) list.get(i)).setAvatarRes(res.getFaceUrl());
                            // Selection is read back from selected_ids, so ids chosen earlier or
                            // through another list stay checked.
                            if (chooseFriendActivity.selected_ids.contains(list.get(i).getIdentify())) {
                                ((GroupMemberProfile) list.get(i)).setSelected(true);
                            } else {
                                ((GroupMemberProfile) list.get(i)).setSelected(false);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                initSelectButton();
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("TAG", "getGroupMembers failed: " + code + " " + msg);
        // Clearing users also makes any pending profile reply fail the reference check in
        // getUserName.
        list.clear();
        users = null;
        adapter.notifyDataSetChanged();
        initSelectButton();
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> Info) {
        list.clear();
        users = new ArrayList<>();
        // A null result leaves an empty list, sends no profile request and does not recompute the
        // buttons.
        if (Info == null) {
            adapter.notifyDataSetChanged();
            return;
        } else {
            for (TIMGroupMemberInfo groupMemberInfo : Info) {
                users.add(groupMemberInfo.getUser());
                list.add(new GroupMemberProfile(groupMemberInfo));
            }
        }
        adapter.notifyDataSetChanged();
        // The same list object stored in this.users is passed on, which the identity check in
        // getUserName relies on.
        getUserName(users);
    }
}
