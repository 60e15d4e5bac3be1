/*
 * Shows the groups of one type, taken from the fragment's "type" argument, in a list sorted by
 * createTime in "desc" order. Each group's meeting state is then fetched from the server. It
 * observes GroupEvent to delete, add or update groups live, registering in onCreateView and
 * unregistering in onDestroyView. A tapped row's position is kept so onResume can re-query just
 * that group's meeting state.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoria.R;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.CreateGroupActivity;
import com.tencent.qcloud.timchat_mg.ui.CreateGroupActivity_Meet;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.ListSortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

/**
 * 分类列表页面
 */
public class GroupListFragment extends Fragment implements Observer {

    private View view;
    private ListView listView;
    private List<ProfileSummary> list;
    private ProfileSummaryAdapter adapter;
    private String type;
    /**
     * -1 means no row tapped yet; onResume skips the refresh until a valid position is stored.
     */
    private int clickIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_group_list_fragment, null, false);
        // The fragment must be created with arguments holding "type"; setTitle and addGroup's
        // filter both depend on it.
        type = getArguments().getString("type");  // 获取传入的群类型
        // Must run after the inflate above, since setTitle looks up the title bar inside view.
        setTitle();
        listView = view.findViewById(R.id.list);
        // 获取对应type的群列表
        Log.i ("开始初始化list", "开始初始化list");

        // The adapter gets this same list reference, so later add/remove calls plus
        // notifyDataSetChanged are what refresh the rows.
        list = GroupInfo.getInstance().getGroupListByType(type);
        ListSortUtil<ProfileSummary> sortList = new ListSortUtil<ProfileSummary>();
        sortList.sort(list, "createTime", "desc");
        adapter = new ProfileSummaryAdapter(getActivity(), R.layout.item_profile_summary, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that onResume, after returning from the group screen, refreshes that
                // group's meeting state.
                clickIndex = position;
                list.get(position).onClick(getActivity(),"");
            }
        });
        TemplateTitle title=view.findViewById(R.id.groupListTitle);

        // The add button is shown only for admin ids "2" or "3".
        if (UserInfo.getInstance ().getAdminid ().equals ("2")
                ||UserInfo.getInstance ().getAdminid ().equals ("3")){
            title.moreImgView.setVisibility (View.VISIBLE);
        }else
            title.moreImgView.setVisibility (View.GONE);


        // Paired with deleteObserver in onDestroyView so events stop reaching this fragment once
        // its views are gone.
        GroupEvent.getInstance().addObserver(this);

        // One request per group; each response updates its own profile and redraws the whole list.
        // The cast expects every item to be a GroupProfile.
        for (int i = 0 ; i < list.size() ; i++){
            isHaveMeeting_1 ((GroupProfile) list.get (i));
        }


        return view;
    }

    // 返回页面时刷新上次点击的群的会议状态
    @Override
    public void onResume() {
        super.onResume();
        // Range check, because DEL events may have shortened the list since the tap.
        if(clickIndex >= 0 && clickIndex < list.size()){
            ProfileSummary summary = list.get(clickIndex);
            isHaveMeeting_1 ((GroupProfile) summary);
        }
    }

    @Override
    public void onDestroyView() {
        GroupEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    /**
     * 设置标题和右侧按钮动作
     */
    private void setTitle(){
        TemplateTitle title=view.findViewById(R.id.groupListTitle);
        title.setTitleText(GroupInfo.getTypeName(type));
        title.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据创建的是会议还是讨论组分别调到不同的Activity
                if (type.equals("Public")){//创建会议
                    Intent intent = new Intent(getActivity(), CreateGroupActivity_Meet.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 群相关的监听器
     */
    @Override
    public void update(Observable observable, Object data) {
        // Other observables or payloads are ignored. cmd.data is a group id String for DEL and a
        // TIMGroupCacheInfo for ADD and UPDATE.
        if(observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch ((cmd.type)) {
                case DEL:
                    delGroup((String) cmd.data);
                    break;

                case ADD:
                    addGroup((TIMGroupCacheInfo) cmd.data);
                    break;
                case UPDATE:
                    updateGroup((TIMGroupCacheInfo) cmd.data);
                    break;
            }
        }
    }

    /**
     * 删除群
     */
    private void delGroup(String identify){
        // Only the first matching id is removed. The break right after remove stops the for-each
        // from stepping its iterator after the list changed.
        for(ProfileSummary summary : list){
            if(summary.getIdentify().equals(identify)){
                list.remove(summary);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 添加群
     *
     */
    private void addGroup(TIMGroupCacheInfo info){

        // Groups of another type are dropped, so a mixed stream of ADD events only grows the
        // matching list.
        if(info == null || !info.getGroupInfo().getGroupType().equals(type))
            return;

        GroupProfile summary = new GroupProfile(info);
        list.add(summary);
        ListSortUtil<ProfileSummary> sortList = new ListSortUtil<ProfileSummary>();
        // Re-sorted so the new group takes its createTime place rather than staying at the end.
        sortList.sort(list, "createTime", "desc");

        // Points the onResume refresh at the first row.
        clickIndex = 0;
        adapter.notifyDataSetChanged();
        return;
    }

    private void updateGroup(TIMGroupCacheInfo info){
        //先删除，再添加，逻辑复用
        delGroup(info.getGroupInfo().getGroupId());
        addGroup(info);

    }

    /**
     * Unlike addGroup, this applies no type filter and no re-sort, so the rebuilt group is
     * appended at the end.
     */
    public void updateGroupInfo(TIMGroupDetailInfo info){
        if (info == null){
            return;
        }
        delGroup(info.getGroupId());
        GroupProfile g = new GroupProfile(info);
        list.add(g);
        adapter.notifyDataSetChanged();
    }


    public void delGroupInfo(TIMGroupDetailInfo info){
        if (info == null){
            return;
        }
        // delGroup only notifies when it finds a match; this call refreshes even when nothing was
        // removed.
        delGroup(info.getGroupId());
        adapter.notifyDataSetChanged();
    }

    //查询该群的会议是否已结束，返回"0"表示已结束
    private void isHaveMeeting_1(final GroupProfile groupProfile) {
        // Posts mod, uid and groupid to tokenUrl. The activity tag lets every pending request for
        // that activity be cancelled together.
        Log.i ("isHaveMeeting","------");
        OkHttpUtils
                .post()
                .url(MyUrlConnection.tokenUrl)
                .addHeader("uid",UserInfo.getInstance ().getUid ())
                .addParams("mod",MyUrlConnection.isHaveMeet)  //添加post的参数
                .addParams("uid", UserInfo.getInstance().getUid())
                .addParams("groupid",groupProfile.getIdentify ())
                .tag(getActivity())                     //在使用了tag标签的情况下，可以使用cancelTag(Object)当取消这个tag时会取消请求。
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is shown as an unfinished meeting.
                        groupProfile.setMeetIsFinish (false);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i ("isHaveMeeting","------"+response+"---");
                        // Any body other than exactly "0", such as "1" or an empty string, counts
                        // as not finished.
                        if (!response.equals ("0")){
                            groupProfile.setMeetIsFinish (false);
                            adapter.notifyDataSetChanged();
                        }else {
                            groupProfile.setMeetIsFinish (true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
