/*
 * Hosts the contacts screen: three tab buttons switch child fragments inside one container, and a
 * search box searches the cached friend list. Tab switches go through setTabSelection, which hides
 * every created child and then adds or shows the chosen one in a single transaction. A keyboard
 * action in the search box first calls the presenter with the stored uid. Both showSuccessView and
 * showFailureView then run searchResult on the local friend map, which fills searchList, the same
 * list the adapter draws. searchWord_ keeps the last term; onPause and the close button clear it,
 * and onResume replays it. showContactDialog and showMoveDialog build top-right popup menus that
 * start other activities.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.tencent.TIMLogLevel;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.search.LocalGroupSearch;
import com.tencent.qcloud.timchat_mg.ui.customview.MaxHeightView;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.utils.moreImages.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactMainFragment extends LazyLoadFragment implements AboutMgContract.View {

    /**
     * Cached root view; onCreateView inflates and wires everything only while this is null, so
     * re-creating the view reuses the same widgets and listeners.
     */
    private View view;

    private LinearLayout btnConversation;
    private LinearLayout btnFriend;
    private LinearLayout btnOfficePeople;
    private TextView addFriend;
    private TextView open_contact;
    private TextView addGroup;
    private TextView managerGroup;
    private RelativeLayout btnNewFriend;
    private RelativeLayout btnGoGroup;
    private EditText inputSearchEdittext;
    private TextView line_1;
    private TextView line_2;
   private ImageView closeSearch;
    private MaxHeightView searchListView;
    private FrameLayout fragment_content;
    private Dialog contactDialog;
    private Dialog inviteDialog;

    /**
     * Tab indices understood by setTabSelection; any other value just hides every child fragment.
     */
    private final  int  CONTACT_INDEX = 0;  //联系人index
    private final  int  FRIEND_INDEX = 1;   //好友index
    private final  int  OFFICE_PEOPLE_INDEX = 2;   //办公人index

    /**
     * Child positions inside each tab LinearLayout: the label TextView first, then the underline
     * view.
     */
    private final  int  TEXT_INDEX = 0;  //文本索引
    private final  int  LINE_INDEX = 1;   //下划线索引


    //fragment的显示
    private FragmentManager fragmentManager = null;
    private ContactFragment contactFragment = null;
    private GroupFragment groupFragment = null;
    private OfficePeopleFragment officePeopleFragment=null;
    private TIMHomeFragment timHomeFragment=null;

    /**
     * Friend map from the FriendshipInfo singleton, passed to LocalGroupSearch; re-read on every
     * initData call, so onResume gets a fresh reference.
     */
    private Map<String, List<FriendProfile>> friends;

    private AboutMGPresenter aboutMGPresenter;
    private MySearchAdapter mySearchAdapter;
    /**
     * This exact list object is handed to MySearchAdapter, so searches clear and refill it in
     * place and then notify; assigning a new list here would detach it from the adapter.
     */
    private List<FriendProfile> searchList = new ArrayList<>();
    /**
     * Last submitted search term, replayed by onResume with toasts off; reset to empty by the
     * close button and by onPause.
     */
    String searchWord_ = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup runs only on first inflation; a later onCreateView returns the cached view
        // unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_contact_main, container, false);
            // Child fragment manager because the tab fragments live inside this fragment; it must
            // be set before initview, since initview calls setTabSelection.
            fragmentManager = getChildFragmentManager();
            // Order matters: initview looks up widgets and builds the adapter, and setListener
            // attaches listeners to those widgets, so setListener can't run first.
            initview();
            initData();
            setListener();
        }
        return view;
    }

    private void initview() {
        fragment_content=view.findViewById(R.id.fragment_content);
        btnConversation=view.findViewById(R.id.btnConversation);
        btnFriend=view.findViewById(R.id.btnFriend);
        btnOfficePeople=view.findViewById(R.id.btnOfficePeople);

        btnNewFriend=view.findViewById(R.id.btnNewFriend);
        btnGoGroup=view.findViewById(R.id.btnGoGroup);
        inputSearchEdittext=view.findViewById(R.id.input_search_edittext);
        closeSearch=view.findViewById(R.id.close_search);
        searchListView=view.findViewById(R.id.search_listview);
        mySearchAdapter = new MySearchAdapter(getActivity(), searchList);
        searchListView.setAdapter(mySearchAdapter);

        // Only the fragment is switched here; the initial highlight of the first tab button comes
        // from the layout, not from setSelectedTextColor.
        setTabSelection(CONTACT_INDEX);  //默认显示第一个fragment

    }


    private void initData() {
        // Reads the stored log level from the "data" preferences, defaulting to DEBUG's ordinal,
        // and starts the IM and TLS layers with the application context before taking the friend
        // snapshot.
        SharedPreferences sharedPreferences= getActivity().getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        int loglvl = sharedPreferences.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(getActivity().getApplicationContext(),loglvl);
        TlsBusiness.init(getActivity().getApplicationContext());
        // Snapshot used by searchResult; onResume calls initData again to refresh it.
        friends=FriendshipInfo.getInstance().getFriends();

    }

    /**
     * One listener for all three tab buttons: each branch switches the child fragment, highlights
     * its own button and dims the other two.
     */
    private View.OnClickListener centerOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.btnConversation) {
                setTabSelection(CONTACT_INDEX);
                setSelectedTextColor(btnConversation);
                setUnSelectedTextColor(btnFriend);
                setUnSelectedTextColor(btnOfficePeople);
            }
            if (view.getId() == R.id.btnFriend) {
                setTabSelection(FRIEND_INDEX);
                setSelectedTextColor(btnFriend);
                setUnSelectedTextColor(btnConversation);
                setUnSelectedTextColor(btnOfficePeople);
            }

            if (view.getId() == R.id.btnOfficePeople) {
                setTabSelection(OFFICE_PEOPLE_INDEX);
                setSelectedTextColor(btnOfficePeople);
                setUnSelectedTextColor(btnConversation);
                setUnSelectedTextColor(btnFriend);
            }
        }
    };

    private void setListener() {
        btnConversation.setOnClickListener(centerOnclick);
        btnFriend.setOnClickListener(centerOnclick);
        btnOfficePeople.setOnClickListener(centerOnclick);
        btnNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FriendshipManageMessageActivity.class);
                getActivity().startActivity(intent);
            }
        });
        btnGoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                intent.putExtra("type", "Private");
                getActivity().startActivity(intent);
            }
        });

        // Any editor action (e.g. the keyboard's search key) triggers the request. The presenter
        // is created lazily on first use, and the uid comes from preferences with "" as default.
        // Results arrive through showSuccessView or showFailureView; returning true consumes the
        // action.
        inputSearchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (aboutMGPresenter == null) {
                    aboutMGPresenter = new AboutMGPresenter(ContactMainFragment.this);
                }
                String uid2 = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
                aboutMGPresenter.getContactMainSearchNumToServer(uid2);
                return true;
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchList directly, which is valid because the adapter draws
                // that same list.
                searchList.get(position).onClick(getActivity(), "");
            }
        });

        // Clears the term, the text box and the results, then resets the list height to
        // WRAP_CONTENT so the empty list collapses.
        closeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWord_ = "";
                if (inputSearchEdittext != null)
                    inputSearchEdittext.setText("");
                if (searchList != null)
                    searchList.clear();
                if (mySearchAdapter != null) {
                    mySearchAdapter.notifyDataSetChanged();
                    searchListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        });
    }


    /**
     * 在本地好友分组中搜索
     */
    private void searchResult(String nickname, boolean isShowToast) {
        // An empty term returns at once and leaves the current results as they are. Otherwise the
        // old results are cleared before the new search fills the list.
        if (!TextUtils.isEmpty(nickname)) {
            searchList.clear();

            // Local search over the cached friend map; the server call made earlier does not feed
            // into these results.
            List<FriendProfile> friendProfiles = LocalGroupSearch.searchGroup(nickname, friends);
            if (friendProfiles != null && friendProfiles.size() != 0) {
                // Drops entries whose name equals one fixed string. The i-- after remove re-checks
                // the element that shifted into slot i. For example, with matches at 2 and 3:
                // removing 2 moves the old 3 to 2, and i goes back to 1, then up to 2.
                for(int i=0;i <friendProfiles.size();i++) {       //去除列表中指定名称的成员
                    String name =friendProfiles.get(i).getName();
                    if("张三".equals(name)){
                        friendProfiles.remove(i);
                        i--;
                    }
                }
                // Checked again because the filter may have removed every match. In that case
                // searchList is already empty from the clear above, and the toast shows even when
                // isShowToast is false.
                if (friendProfiles != null && friendProfiles.size() != 0) {
                    searchList.addAll(friendProfiles);
                    mySearchAdapter.notifyDataSetChanged();
                } else {
                    mySearchAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "搜索的结果为空!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With isShowToast false (the onResume replay), nothing is done beyond the clear
                // at the top of the method.
                if (isShowToast) {
                    if (searchList != null) searchList.clear();
                    if (mySearchAdapter != null) {
                        mySearchAdapter.notifyDataSetChanged();
                        searchListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    Toast.makeText(getActivity(), "搜索的结果为空!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Clears the search when leaving the screen. Because searchWord_ becomes empty, the replay in
     * onResume finds no term and returns without changing the list.
     */
    @Override
    public void onPause() {
        super.onPause();
        searchWord_ = "";
        if (inputSearchEdittext != null)
            inputSearchEdittext.setText("");
        if (searchList != null)
            searchList.clear();
        if (mySearchAdapter != null) {
            mySearchAdapter.notifyDataSetChanged();
            searchListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Hides every created child first, then adds the chosen fragment on its first use or shows it
     * again later, and commits once. Children are kept rather than replaced, so their state
     * survives tab switches.
     */
    public void setTabSelection(int index) {
        // Needs fragmentManager, which onCreateView sets before initview calls this.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏所有的Fragment
        hideFragments(transaction);
        switch (index) {
            case CONTACT_INDEX:
                // 如果Fragment为空，则创建一个并添加到界面上
                if (timHomeFragment == null) {
                    timHomeFragment = new TIMHomeFragment();
                }
                if (!timHomeFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, timHomeFragment);
                } else {
                    timHomeFragment.onHiddenChanged(true);
                    transaction.show(timHomeFragment);
                }
                break;
            case FRIEND_INDEX:
                // 如果Fragment为空，则创建一个并添加到界面上
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                if (!contactFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, contactFragment);
                }
                else {
                    contactFragment.onHiddenChanged(true);
                    transaction.show(contactFragment);
                }
                break;
            case OFFICE_PEOPLE_INDEX:
                // 如果Fragment为空，则创建一个并添加到界面上
                if (officePeopleFragment == null) {
                    officePeopleFragment = new OfficePeopleFragment();
                }
                if (!officePeopleFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, officePeopleFragment);
                }
                else {
                    officePeopleFragment.onHiddenChanged(true);
                    transaction.show(officePeopleFragment);
                }
                break;
            default:
                break;
        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip fragments not created yet, and only fragments that are currently shown
        // get a hide step.
        if (timHomeFragment != null) {
            if (!timHomeFragment.isHidden()) {
                transaction.hide(timHomeFragment);
            }
        }
        if (contactFragment != null) {
            if (!contactFragment.isHidden()) {
                transaction.hide(contactFragment);
            }
        }
        if (groupFragment != null) {
            if (!groupFragment.isHidden()) {
                transaction.hide(groupFragment);
            }
        }
        if(officePeopleFragment!=null){
            if(!officePeopleFragment.isHidden()){
                transaction.hide(officePeopleFragment);
            }
        }
    }

    /**
     * Casts child 0 to TextView and takes child 1 as the underline, so each tab layout must keep
     * that child order (see TEXT_INDEX and LINE_INDEX).
     */
    private void setSelectedTextColor(LinearLayout ll) {
        TextView tv = (TextView) ll.getChildAt(TEXT_INDEX);
        View line = ll.getChildAt(LINE_INDEX);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_back));
        line.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift when
     * the selection changes.
     */
    private void setUnSelectedTextColor(LinearLayout ll) {
        TextView tv = (TextView) ll.getChildAt(TEXT_INDEX);
        View line = ll.getChildAt(LINE_INDEX);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray1));
        line.setVisibility(View.INVISIBLE);
    }



    /**
     * mySearchAdapter is only non-null after initview has run, so the refresh and replay are
     * skipped while the view does not exist. initData re-starts the IM layers and reloads the
     * friend map before the saved term is searched again without toasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();
        if(mySearchAdapter!=null){
            initData();
            searchResult(searchWord_, false);
        }
    }

    /**
     * The server payload is ignored. The current trimmed text becomes searchWord_, the keyboard is
     * hidden, and the local search runs with toasts on; blank text only shows a prompt.
     */
    @Override
    public void showSuccessView(String json) {
        String nickname = inputSearchEdittext.getText().toString().trim();
        searchWord_ = nickname;
        if (!TextUtils.isEmpty(nickname)) {
            SoftInputUtils.hideInput(getContext(),inputSearchEdittext);
            searchResult(nickname, true);

        } else {
            Toast.makeText(getActivity(), "请输入搜索的内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same path as success minus hiding the keyboard, so a failed server call still yields local
     * results.
     */
    @Override
    public void showFailureView() {
        String nickname = inputSearchEdittext.getText().toString().trim();
        searchWord_ = nickname;
        if (!TextUtils.isEmpty(nickname)) {
            searchResult(nickname, true);
        } else {
            Toast.makeText(getActivity(), "请输入搜索的内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in contactDialog, which each item's listener
     * dismisses after starting its activity. There are four entries: add friend, group management,
     * create a private group, and create a "Public"-type group via CreateGroupActivity_Meet.
     */
    public void showContactDialog(View view){
        contactDialog = new Dialog(getActivity(), R.style.dialog);
        contactDialog.setContentView(R.layout.open_contact);
        contactDialog.setCancelable(true);
        open_contact = contactDialog.findViewById(R.id.open_contact);
        addFriend = contactDialog.findViewById(R.id.add_friend);
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });
        // Sets the label in code, overriding whatever text the layout gives this view.
        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageFriendGroupActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });
        TextView add_group = contactDialog.findViewById(R.id.add_group);
        add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到添加群界面
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                intent.putExtra("type", "Private");
                startActivity(intent);
                contactDialog.dismiss();
            }
        });

        TextView open_meeting = contactDialog.findViewById(R.id.open_meeting);
        open_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateGroupActivity_Meet.class);
                intent.putExtra("type", "Public");
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        // The window is pinned to the top-right corner, and lp.y pushes it down from the top edge.
        Window dialogWindow = contactDialog.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp = dialogWindow.getAttributes();
        // When the anchor is visible, the offset is its height plus 2 px; a 120 px anchor gives y
        // = 122. Otherwise a fixed offset of 85 is used.
        if (view.getVisibility() == View.VISIBLE) {

            lp.y = view.getHeight() + 2;
        } else {
            lp.y = 85;
        }
        dialogWindow.setAttributes(lp);
        contactDialog.show();

    }


    /**
     * Same popup construction and positioning as showContactDialog, but with the contact_more
     * layout and only three entries, with no "Public" group item.
     */
    public void showMoveDialog(View view){
        contactDialog = new Dialog(getActivity(), R.style.dialog);
        contactDialog.setContentView(R.layout.contact_more);
        contactDialog.setCancelable(true);
        open_contact = contactDialog.findViewById(R.id.open_contact);
        addFriend = contactDialog.findViewById(R.id.add_friend);
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });
        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageFriendGroupActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });
        TextView add_group = contactDialog.findViewById(R.id.add_group);
        add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到添加群界面
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                intent.putExtra("type", "Private");
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        Window dialogWindow = contactDialog.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp = dialogWindow.getAttributes();
        if (view.getVisibility() == View.VISIBLE) {

            lp.y = view.getHeight() + 2;
        } else {
            lp.y = 85;
        }

        dialogWindow.setAttributes(lp);
        contactDialog.show();

    }



    /**
     * Adapter over the fragment's shared searchList; rows show avatar and label, with the
     * selection tag and state views hidden.
     */
    class MySearchAdapter extends BaseAdapter {
        private List<FriendProfile> list;
        private Context context;
        private com.utils.moreImages.ImageLoader mImageLoader;

        public MySearchAdapter(Context context, List<FriendProfile> list) {
            this.list = list;
            this.context = context;
            mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildrenHolder childrenHolder = null;
            View rowView = convertView;

            // View-holder pattern: inflate and look up the children once per row view, then reuse
            // them through the tag when the view is recycled.
            if (convertView == null) {
                childrenHolder = new ChildrenHolder();
                rowView = LayoutInflater.from(context).inflate(R.layout.item_childmember, null);
                childrenHolder.tag = (ImageView) rowView.findViewById(R.id.chooseTag);
                childrenHolder.name = (TextView) rowView.findViewById(R.id.name);
                childrenHolder.state = (TextView) rowView.findViewById(R.id.state);
                childrenHolder.avatar = (ImageView) rowView.findViewById(R.id.avatar);
                rowView.setTag(childrenHolder);
            } else {
                childrenHolder = (ChildrenHolder) rowView.getTag();
            }
            FriendProfile member = list.get(position);
            // If a remark is set, the row reads remark(name), e.g. "Boss(Li)". Otherwise it reads
            // name(identify), e.g. "Li(u123)".
            if (member.getRemark() != null && !member.getRemark().equals("")) {
                childrenHolder.name.setText(member.getRemark() + "(" + member.getName() + ")");
            } else {
                childrenHolder.name.setText(member.getName() + "(" + member.getIdentify() + ")");
            }
            // Rows are recycled, so both views are explicitly set GONE each time rather than
            // relying on the inflated state.
            childrenHolder.tag.setVisibility(View.GONE);
            childrenHolder.state.setVisibility(View.GONE);
            // Loads through the application context so the request isn't tied to the activity's
            // lifecycle. DiskCacheStrategy.RESULT caches the transformed image, and a failed load
            // falls back to the profile's avatar resource.
            Glide.with(context.getApplicationContext())
                    .load(member.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(member.getAvatarRes())
                    .into(childrenHolder.avatar);
            return rowView;
        }

        /**
         * Holds the four row child views so getView doesn't repeat findViewById on recycled rows.
         */
        class ChildrenHolder {
            public ImageView avatar;
            public TextView name;
            public TextView state;
            public ImageView tag;
        }
    }
}
