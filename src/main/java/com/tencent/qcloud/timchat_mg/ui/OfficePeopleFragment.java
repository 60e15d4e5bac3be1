/*
 * Loads and shows the members of the current user's two organisational units as an expandable
 * list. onCreateView builds the view, the dialog and the adapter once, then initMyFriends_lxr
 * posts the user's uid to the server. It turns the reply's u1 and u2 sections into up to two
 * ZzjgInfo groups, each holding FriendProfile_custorm children, inside friends_lxr. The adapter
 * reads that same list, so every reload ends by notifying it, either directly or through the
 * handler. Data is fetched again whenever the fragment is unhidden, and a child click is passed to
 * that member's own onClick.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter_searchfriend;
import com.tencent.qcloud.timchat_mg.model.FriendProfile_custorm;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgBean;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The inflated view is cached in a field, so later onCreateView calls return it without rebuilding
 * the adapter or fetching again.
 */
public class OfficePeopleFragment extends Fragment{
    private View view;
    private ProgressDialog progressDialog;
    private ExpandableListView groupList_lxr;//列表数据
    private ExpandGroupListAdapter_searchfriend mGroupListAdapter_lxr;
    /**
     * The adapter reads this list directly, so it must be changed in place and never replaced. Its
     * index is the list's groupPosition, and each entry's objects give childPosition.
     */
    private List<ZzjgInfo> friends_lxr=new ArrayList<>();
    /**
     * Only message code 2 refreshes the adapter; other codes are ignored. onResponse sends it once
     * at least one group has been built.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==2){
                mGroupListAdapter_lxr.notifyDataSetChanged();
            }
        }

    };
    private TemplateTitle jg_title;//标题

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; when the view is created again, the cached view is
        // returned.
        if (view == null) {
            view= inflater.inflate(R.layout.office_people_fragment, container,false);
            // One dialog is shared by every load: initMyFriends_lxr shows it and each callback
            // path dismisses it.
            progressDialog= DialogUtils.getInstence(getContext()).getProgressDialog("正在加载数据...");
            groupList_lxr= view.findViewById(R.id.groupList_lxr);

            mGroupListAdapter_lxr=new ExpandGroupListAdapter_searchfriend(getContext(),friends_lxr,false);
            groupList_lxr.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                }
            });
            groupList_lxr.setAdapter(mGroupListAdapter_lxr);
            groupList_lxr.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                     // groupPosition picks the unit and childPosition picks the member within it.
                     // The click is handed to that ProfileSummary with the activity and an empty
                     // string, and returning false leaves the event unconsumed.
                     friends_lxr.get(groupPosition).getObjects().get(childPosition).onClick(getActivity(), "");
                    return false;
                }
            });
            // Initial load; after this, loads happen only through onHiddenChanged.
            initMyFriends_lxr();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again, so each member's friend flag is worked out
        // afresh from the local friendship cache.
        if (!hidden){
            initMyFriends_lxr();
        }
    }

    /**
     * 获取所在组织或所在支部成员
     */
    private void initMyFriends_lxr() {
        progressDialog.show();
        //验证统一信息
        OkHttpUtils.post().url(MyUrlConnection.tokenUrl).addHeader("uid", UserInfo.getInstance().getUid())
                .addParams("mod", MyUrlConnection.getLxr)
                .addParams("uid",UserInfo.getInstance().getUid())
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves friends_lxr untouched, because the list is cleared
                    // only in onResponse, so the previous groups stay on screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(),"获取所在组织人员或所在支部党员失败！",Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The list is cleared before parsing, so repeated loads do not stack
                            // duplicate groups. If parsing then throws, the catch refreshes the
                            // adapter over the now-empty list.
                            friends_lxr.clear();
                            ZzjgBean bean=new Gson().fromJson(response,ZzjgBean.class);
                            // A unit is added only when its name is non-empty. A named unit with a
                            // null or empty u1 is still added, with no children and no size set.
                            if (!TextUtils.isEmpty(bean.u1_name)){
                                List<ProfileSummary> seaFriends=new ArrayList<ProfileSummary>();
                                ZzjgInfo sea=new ZzjgInfo();
                                sea.setZzjgName(bean.u1_name);
                                // The size is set only when members exist, so an empty unit keeps
                                // ZzjgInfo's default size.
                                if (bean.u1!=null&&bean.u1.size()>0){
                                    sea.setZzjgSize(bean.u1.size());
                                    List<ZzjgBean.U1Bean> u1_friends=bean.u1;
                                    for (int i=0;i<u1_friends.size();i++){
                                        FriendProfile_custorm friendProfile_custorm=new FriendProfile_custorm();
                                        friendProfile_custorm.setGroupName(bean.u1_name);
                                        // The friend flag is a snapshot taken from FriendshipInfo
                                        // at parse time; it does not change until the next load.
                                        friendProfile_custorm.setFriends(FriendshipInfo.getInstance().isFriend(u1_friends.get(i).username));
                                        // The username fills identify, name and remark alike,
                                        // while realname and photo come from their own fields.
                                        friendProfile_custorm.setIdentify(u1_friends.get(i).username);
                                        friendProfile_custorm.setDescription("添加好友");
                                        friendProfile_custorm.setName(u1_friends.get(i).username);
                                        friendProfile_custorm.setRemark(u1_friends.get(i).username);
                                        friendProfile_custorm.setRealName(u1_friends.get(i).realname);
                                        friendProfile_custorm.setAvatarUrl(u1_friends.get(i).photo);
                                        seaFriends.add(friendProfile_custorm);
                                    }
                                }
                                sea.setObjects(seaFriends);
                                friends_lxr.add(sea);
                            }
                            // The second unit is added after the first. With both names present,
                            // u2 is group 1; if u1_name is empty and u2_name is set, u2 becomes
                            // group 0.
                            if (!TextUtils.isEmpty(bean.u2_name)){
                                List<ProfileSummary> guiFriends=new ArrayList<ProfileSummary>();
                                ZzjgInfo gui=new ZzjgInfo();
                                gui.setZzjgName(bean.u2_name);
                                if (bean.u2!=null&&bean.u2.size()>0){
                                    gui.setZzjgSize(bean.u2.size());
                                    List<ZzjgBean.U2Bean> u2_friends=bean.u2;
                                    for (int j=0;j<u2_friends.size();j++){
                                        FriendProfile_custorm friendProfile_custorm1=new FriendProfile_custorm();
                                        friendProfile_custorm1.setFriends(FriendshipInfo.getInstance().isFriend(u2_friends.get(j).username));
                                        friendProfile_custorm1.setGroupName(bean.u2_name);
                                        friendProfile_custorm1.setIdentify(u2_friends.get(j).username);
                                        friendProfile_custorm1.setDescription("添加好友");
                                        friendProfile_custorm1.setName(u2_friends.get(j).username);
                                        friendProfile_custorm1.setRemark(u2_friends.get(j).username);
                                        friendProfile_custorm1.setRealName(u2_friends.get(j).realname);
                                        friendProfile_custorm1.setAvatarUrl(u2_friends.get(j).photo);
                                        guiFriends.add(friendProfile_custorm1);
                                    }
                                }
                                gui.setObjects(guiFriends);
                                friends_lxr.add(gui);
                            }
                            // Both names were empty, so no groups were built. The adapter is
                            // refreshed directly and the method returns before the handler
                            // message.
                            if (friends_lxr==null||friends_lxr.size()==0){
                                Toast.makeText(getActivity(),"数据暂无",Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                mGroupListAdapter_lxr.notifyDataSetChanged();
                                return;
                            }
                            // Message 2 makes the handler call notifyDataSetChanged with the
                            // rebuilt groups.
                            handler.sendEmptyMessage(2);
                            progressDialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(),"获取所在组织人员或所在支部党员失败！",Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            mGroupListAdapter_lxr.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current data without fetching again, for example after returning from a
        // member's page.
        mGroupListAdapter_lxr.notifyDataSetChanged();
    }
}
