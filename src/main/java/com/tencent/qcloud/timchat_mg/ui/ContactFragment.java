/*
 * Shows the signed-in user's contacts as an expandable list of friend groups, with a local search
 * box above it and shortcut rows that open other screens. Contact data comes from the
 * FriendshipInfo singleton. The fragment registers as its Observer once the view is first built
 * and unregisters in onDestroy. update, onResume and onHiddenChanged each re-read the
 * group-to-friends map and tell the list adapter to redraw. The search button runs
 * LocalGroupSearch over that same map and shows the hits through MySearchAdapter; the clear button
 * empties the text and the results.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter1;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;
import com.tencent.qcloud.timchat_mg.search.LocalGroupSearch;
import com.tencent.qcloud.timchat_mg.ui.customview.MaxHeightView;
import com.tencent.qcloud.timchat_mg.ui.customview.MyJgActivity;
import com.tencent.qcloud.timchat_mg.ui.customview.SystemMsgActivity;
import com.utils.moreImages.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 通讯录界面（分为群组、好友列表、新增好友/群组、添加好友的申请列表）
 * 主要逻辑
 * 1、界面展示（好友列表）
 * 2、群聊界面
 * 3、查看新的好友（申请列表）
 * FriendshipInfo
 *
 * 4、点击好友查看好友详情或者群，进入聊天界面进行聊天
 */
public class ContactFragment extends Fragment implements View.OnClickListener, Observer {
    /**
     * Inflated root kept across onCreateView calls, so the layout, listeners and observer
     * registration are set up only once per fragment instance.
     */
    private View view;
    /**
     * Map from group name to that group's profiles; its keys are the names returned by
     * FriendshipInfo.getGroups(), which the child-click handler uses to turn a group position into
     * a key.
     */
    private Map<String, List<FriendProfile>> friends;
    private ExpandGroupListAdapter1 mGroupListAdapter;
    private ExpandableListView mGroupListView;
    private LinearLayout btnConVersation;
    private LinearLayout mChatRoomBtn;
    private LinearLayout mPublicGroupBtn;
    private LinearLayout mPrivateGroupBtn;
    private LinearLayout mNewFriBtn;
    private List<ZzjgInfo> friends_lxr = new ArrayList<ZzjgInfo>();

    private int expandFlag = -1;
    private LinearLayout linear_contact_newFriend;
    private LinearLayout linear_contact_systemMsg;
    private LinearLayout linear_contact_priviteGroup;
    private LinearLayout linear_contact_jgPerson;
    private TextView textView_contact_jgPerson;
    private EditText inputSearch;
    private ImageView cancel_search;//开始查询
    private ImageView close_search;//清空查询
    private MaxHeightView serch_listView;
    private LinearLayout View_title;
    private MySearchAdapter mySearchAdapter;
    /**
     * Null until the first search that finds something; after that it is the exact list
     * MySearchAdapter displays, so item clicks and clearing act on the rows on screen.
     */
    private List<FriendProfile> search_list;
    private View view_line;


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:

                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later call the cached view is returned as it is, without inflating again or adding
        // listeners twice.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_contact, container, false);
            //搜索部分
            View_title = view.findViewById(R.id.View_title);
            inputSearch = view.findViewById(R.id.inputSearch);
            cancel_search = view.findViewById(R.id.cancel_search);
            close_search = view.findViewById(R.id.close_search);
            serch_listView = view.findViewById(R.id.serch_listView);
            view_line = view.findViewById(R.id.view_line);
            // The row position indexes search_list directly, because the adapter was built on that
            // same list object.
            serch_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    search_list.get(position).onClick(getActivity(),"");
                }
            });
            //正常部分
            linear_contact_newFriend = view.findViewById(R.id.linear_contact_newFriend);
            linear_contact_newFriend.setOnClickListener(this);
            linear_contact_systemMsg = view.findViewById(R.id.linear_contact_systemMsg);
            linear_contact_systemMsg.setOnClickListener(this);
            linear_contact_priviteGroup = view.findViewById(R.id.linear_contact_priviteGroup);
            linear_contact_priviteGroup.setOnClickListener(this);
            linear_contact_jgPerson = view.findViewById(R.id.linear_contact_jgPerson);
            linear_contact_jgPerson.setOnClickListener(this);
            textView_contact_jgPerson = view.findViewById(R.id.textView_contact_jgPerson);
            // The label of the organisation-members row depends only on whether the admin id
            // string equals "2"; any other value, including null, gets the second text.
            if ("2".equals(UserInfo.getInstance().getAdminid())) {
                textView_contact_jgPerson.setText("所在组织人员");
            } else {
                textView_contact_jgPerson.setText("所在支部党员");
            }
            mGroupListView = view.findViewById(R.id.groupList);
            // This runs before addObserver below, so this fragment is not among the observers
            // notified here; with java.util.Observable nothing is sent unless setChanged was
            // called first.
            FriendshipInfo.getInstance().notifyObservers();
            friends = FriendshipInfo.getInstance().getFriends();
            // The final false argument is passed through to the adapter as it is.
            mGroupListAdapter = new ExpandGroupListAdapter1(getActivity(), FriendshipInfo.getInstance().getGroups(), friends,false);
            mGroupListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int i) {
                }
            });
            mGroupListView.setAdapter(mGroupListAdapter);
            mGroupListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                    // Group position i picks the group name from getGroups(), which is used as the
                    // key into friends; child position i1 then picks the profile in that group,
                    // e.g. i=1, i1=0 gives the first friend of the second group.
                    List<FriendProfile> profiles = friends.get(FriendshipInfo.getInstance().getGroups().get(i));
                    FriendProfile profile = profiles.get(i1);
                    profile.onClick(getActivity(),"");
                    // Returning false does not consume the event, so the list view's default
                    // child-click handling still runs after the profile's own onClick.
                    return false;
                }
            });


            close_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(inputSearch!=null){
                        inputSearch.setText("");
                    }
                    // The list is cleared in place rather than replaced, so the adapter, which
                    // holds the same reference, shows zero rows after notifyDataSetChanged.
                    if(search_list!=null){
                        search_list.clear();
                    }
                    if(mySearchAdapter!=null){
                        mySearchAdapter.notifyDataSetChanged();
                        // After the rows are removed, the result view's height goes back to
                        // wrapping its content.
                        serch_listView.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    view_line.setVisibility(View.GONE);

                }
            });
            cancel_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field only shows a hint toast; a search that returns null or no
                    // matches changes nothing, so earlier results stay on screen.
                    if(inputSearch.getText()!=null && !inputSearch.getText().toString().equals("")){
                        List<FriendProfile> result = LocalGroupSearch.searchGroup(inputSearch.getText().toString(), friends);
                        if(result!=null && result.size()!=0){
                            search_list = result;
                            // Each successful search builds a new adapter around the new result
                            // list and replaces the old one.
                            mySearchAdapter = new MySearchAdapter(getActivity(),search_list);
                            serch_listView.setAdapter(mySearchAdapter);
                            mySearchAdapter.notifyDataSetChanged();
                            view_line.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Toast.makeText(getActivity(), "请输入搜索的内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // From here on update() is called whenever FriendshipInfo notifies its observers.
            FriendshipInfo.getInstance().addObserver(this);
            mGroupListAdapter.notifyDataSetChanged();
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("contact--","执行了");
        // onCreateView has already run by the time the fragment resumes, so mGroupListAdapter is
        // set here. Refresh comes first so the notify and the map read below see the new data.
        FriendshipInfo.getInstance().refresh();
        FriendshipInfo.getInstance().notifyObservers();
        friends = FriendshipInfo.getInstance().getFriends();
        mGroupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy and not in onDestroyView matches the cached view, which
        // outlives a single view lifecycle.
        FriendshipInfo.getInstance().deleteObserver(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //不在最前端界面显示
        if(hidden){
            FriendshipInfo.getInstance().refresh();
            FriendshipInfo.getInstance().notifyObservers();
            friends = FriendshipInfo.getInstance().getFriends();
            mGroupListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {


        // Each id is checked with its own if, not else-if. The btnNewFriend and
        // linear_contact_newFriend ids open the same friend-request screen.
        if (v.getId() == R.id.btnNewFriend) {

            Intent intent = new Intent(getActivity(), FriendshipManageMessageActivity.class);
            getActivity().startActivity(intent);
        }

        if (v.getId() == R.id.btnPublicGroup) {
            showGroups("Public");
        }
        if (v.getId() == R.id.linear_contact_newFriend) {
            Intent intent = new Intent(getActivity(), FriendshipManageMessageActivity.class);
            getActivity().startActivity(intent);
        }
        if (v.getId() == R.id.linear_contact_priviteGroup) {
            showGroups("Private");
        }
        if (v.getId() == R.id.linear_contact_systemMsg) {
            Intent intent = new Intent(getActivity(), SystemMsgActivity.class);
            getActivity().startActivity(intent);
        }
        if (v.getId() == R.id.linear_contact_jgPerson) {
            Intent intent = new Intent(getActivity(), MyJgActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * type is passed as the "type" extra; this fragment sends "Public" or "Private" to
     * GroupListActivity.
     */
    private void showGroups(String type) {
        Intent intent = new Intent(getActivity(), GroupListActivity.class);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    @Override
    public void update(Observable observable, Object data) {

        // Only notifications from FriendshipInfo cause a re-read; data from other observables is
        // ignored.
        if (observable instanceof FriendshipInfo) {

            friends = FriendshipInfo.getInstance().getFriends();
            mGroupListAdapter.notifyDataSetChanged();
        }
    }

    /*************-------搜索到的列表适配器（部分个性化处理）-------****************/
    class MySearchAdapter extends BaseAdapter{
        /**
         * Adapter for the search results. It renders each FriendProfile with the same
         * item_childmember row layout as a group child, but hides the selection tag and status
         * text.
         */
        private Context context;
        private List<FriendProfile> list;
        private ImageLoader mImageLoader;

        public MySearchAdapter(Context context, List<FriendProfile> list) {
            this.list = list;
            this.context = context;
            mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        }
        @Override
        public int getCount() {
            // Requires a non-null list; the search handler only builds this adapter when the
            // result is non-null and non-empty.
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            ChildrenHolder childrenHolder;
            View view;
            // Standard view recycling: a new row inflates the layout and stores its child views in
            // a ChildrenHolder tag; a recycled row reuses that tag instead of calling findViewById
            // again.
            if (convertview == null) {
                childrenHolder = new ChildrenHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_childmember, null);
                childrenHolder.tag = (ImageView) view.findViewById(R.id.chooseTag);
                childrenHolder.name = (TextView) view.findViewById(R.id.name);
                childrenHolder.state = (TextView) view.findViewById(R.id.state);
                childrenHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
                view.setTag(childrenHolder);
            } else {
                view = convertview;
                childrenHolder = (ChildrenHolder) view.getTag();
            }
            FriendProfile friendProfile = list.get(position);
            // A non-empty remark is added in parentheses after the name, e.g. name "Tom" with
            // remark "work" shows "Tom(work)"; a null or empty remark shows the name alone.
            if(friendProfile.getRemark()!=null && !friendProfile.getRemark().equals("")){
                childrenHolder.name.setText(friendProfile.getName() + "(" + friendProfile.getRemark() + ")");
            }else{
                childrenHolder.name.setText(friendProfile.getName() );
            }
            // Both views are hidden on every bind, so recycled rows never show a leftover tag or
            // status.
            childrenHolder.tag.setVisibility(View.GONE);
            childrenHolder.state.setVisibility(View.GONE);
            // Glide loads the avatar URL with the application context, so the request is not tied
            // to the activity lifecycle. It caches the decoded result on disk and shows the
            // profile's avatar resource if loading fails.
            Glide.with(context.getApplicationContext())
                    .load(friendProfile.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(friendProfile.getAvatarRes())
                    .into(childrenHolder.avatar);
            return view;
        }

        /**
         * Holds the four child views of a row so getView can reach them from the view's tag.
         */
        class ChildrenHolder {
            public ImageView tag;
            public TextView name;
            public TextView state;
            public ImageView avatar;
        }
    }

}
