/*
 * Shows the user's friends by group, lets the user tick them, and records the ticked ids in the
 * host ChooseFriendActivity's selected_ids. Friends are copied from FriendshipInfo into friends
 * with every tick cleared, and both the grouped ExpandableListView and a search result list toggle
 * the same FriendProfile objects through onSelect, skipping ids in the host's mAlreadySelect. The
 * title's more action checks the count and calls setResult, while the header row opens the group
 * picker page. updateListView re-derives the ticks from selected_ids. The host and page index live
 * in static fields set by newInstance, which must therefore run before onCreateView.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.search.LocalGroupSearch;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.moreImages.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFriendFragment extends Fragment
{

    private View view;
    private ExpandableListView mGroupListView;
    private ExpandGroupListAdapter mGroupListAdapter;
    /**
     * Static, so every instance shares one host; newInstance sets it and onDestroy clears it only
     * when that host is finishing.
     */
    private static ChooseFriendActivity chooseFriendActivity;
    /**
     * Profiles ticked on this page, kept in step with the host's selected_ids by onSelect;
     * onDestroy unticks them.
     */
    private List<FriendProfile> selectList = new ArrayList<FriendProfile>();
    private List<FriendProfile> alreadySelectList = new ArrayList<FriendProfile>();
    private static int fragment_flag;
    private LinearLayout relative_search_content;
    private LinearLayout select_group_member; //可以从群添加联系人
    private TextView close_search; //关闭搜索
    private ListView serch_listView;
    private EditText inputSearch; //搜索
    private TextView cancel; //键盘上面的取消按钮
    private MySearchAdapter mySearchAdapter = null;
    private View headView;
    List<FriendProfile> search_list = null;


    /**
     * Group name to profiles; putAll copies only the map entries, so ticks set here land on the
     * same list and profile objects that getFriends returned.
     */
    private Map<String, List<FriendProfile>> friends = new HashMap<>();
    /**
     * The arguments go into static fields rather than a Bundle, so a later call overwrites them
     * for every instance.
     */
    public static ChooseFriendFragment newInstance(ChooseFriendActivity chooseFriendActivity, int fragment_flag)
    {
        ChooseFriendFragment chooseFriendFragment = new ChooseFriendFragment();
        ChooseFriendFragment.chooseFriendActivity = chooseFriendActivity;
        ChooseFriendFragment.fragment_flag = fragment_flag;
        return chooseFriendFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.activity_choose_friend,container,false);

        TemplateTitle chooseTitle = view.findViewById(R.id.chooseTitle);
        chooseTitle.tvMore.setTextColor(getResources().getColor(R.color.white));
        chooseTitle.setMoreTextAction(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No ticks gives a toast. When isHaveGroup is false at least two ids are needed
                // (one ticked gives a toast, two return the result); otherwise one is enough.
                if (chooseFriendActivity.selected_ids.size() == 0)
                {
                    Toast.makeText(getActivity(),getString(R.string.choose_need_one),Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (!ChooseFriendActivity.isHaveGroup)
                    {
                        if (chooseFriendActivity.selected_ids.size() < 2)
                        {
                            Toast.makeText(getActivity(),getString(R.string.choose_need_three),Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            chooseFriendActivity.setResult();
                        }

                    }
                    else
                    {
                        chooseFriendActivity.setResult();
                    }
                }
            }
        });
        chooseTitle.setBackListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // fragment_flag is 0 for this page, so the title's back button finishes the host.
                chooseFriendActivity.back(fragment_flag);
            }
        });

        // Every tick is reset so selections from an earlier screen do not show; putAll overwrites
        // keys that are already present, so this is the same on each onCreateView.
        friends.putAll(FriendshipInfo.getInstance().getFriends());
        for (String s : friends.keySet())
        {
            for (FriendProfile item : friends.get(s))
            {
                item.setIsSelected(false);
            }
        }
        relative_search_content = view.findViewById(R.id.relative_search_content);
        close_search = view.findViewById(R.id.close_search);
        close_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Setting empty text also fires the TextWatcher below, whose onTextChanged hides
                // the results too.
                inputSearch.setText("");
                relative_search_content.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);//键盘上的取消按钮
                close_search.setVisibility(View.GONE);//搜索框上的取消按钮
            }
        });
        serch_listView = view.findViewById(R.id.serch_listView);
        inputSearch = view.findViewById(R.id.inputSearch);

        cancel = view.findViewById(R.id.cancel_search);//键盘上的取消按钮

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Only empty text changes anything here, by hiding the result panel; results
                // update only on an editor action or a cancel click.
                if (s != null)
                {
                    if (s.toString().equals(""))
                    {
                        relative_search_content.setVisibility(View.GONE);
                        close_search.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit, so once the user types, close_search hides and cancel
                // shows even while results are visible.
                cancel.setVisibility(View.VISIBLE);
                close_search.setVisibility(View.GONE);
            }
        });
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A non-empty query is matched by LocalGroupSearch against friends. Hits get a new
                // adapter and the result panel; no hits gives a toast and hides it. Returning
                // false leaves the editor's default handling in place.
                if (inputSearch.getText() != null&&!inputSearch.getText().toString().equals(""))
                {
                    search_list = LocalGroupSearch.searchGroup(inputSearch.getText().toString(),friends);

                    if (search_list != null&& search_list.size() != 0)
                    {
                        relative_search_content.setVisibility(View.VISIBLE);
                        close_search.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        mySearchAdapter = new MySearchAdapter(getActivity(), search_list, chooseFriendActivity.mAlreadySelect);
                        serch_listView.setAdapter(mySearchAdapter);
                    }
                    else
                    {

                        Toast.makeText(getActivity(),"搜索的结果为空!",Toast.LENGTH_SHORT).show();
                        relative_search_content.setVisibility(View.GONE);
                        close_search.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    serch_listView.setAdapter(null);
                    Toast.makeText(getActivity(),"请输入搜索的内容",Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same search as the editor action, except that an empty result leaves the
                // panel as it was.
                if (inputSearch.getText() != null&&!inputSearch.getText().toString().equals(""))
                {
                    search_list = LocalGroupSearch.searchGroup(inputSearch.getText().toString(),friends);

                    if (search_list != null&& search_list.size() != 0)
                    {
                        relative_search_content.setVisibility(View.VISIBLE);
                        close_search.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        mySearchAdapter = new MySearchAdapter(getActivity(), search_list, chooseFriendActivity.mAlreadySelect);
                        serch_listView.setAdapter(mySearchAdapter);
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"搜索的结果为空!",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    serch_listView.setAdapter(null);
                    Toast.makeText(getActivity(),"请输入搜索的内容",Toast.LENGTH_SHORT).show();
                }
            }
        });
        serch_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the rows the search adapter is showing. Both adapters
                // are refreshed so the selection mark agrees in the search results and in the
                // grouped list.
                FriendProfile item = (FriendProfile) mySearchAdapter.getItem(position);
                // Ids already in the target are ignored, so those rows cannot be ticked.
                if (alreadySelectList.contains(item) || chooseFriendActivity.mAlreadySelect.contains(item.getIdentify()))
                {
                    return;
                }
                onSelect(item);
                mySearchAdapter.notifyDataSetChanged();
                mGroupListAdapter.notifyDataSetChanged();
            }
        });

        {
            mGroupListView = view.findViewById(R.id.groupList);

            // The header is added before setAdapter, an order ListView required before Android
            // 4.4.
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_friend_head,null);
            select_group_member = headView.findViewById(R.id.linear_from_group_select);
            initHeadView();
            mGroupListView.addHeaderView(headView);
            mGroupListAdapter = new ExpandGroupListAdapter(this.getActivity(),FriendshipInfo.getInstance().getGroups(),chooseFriendActivity.mAlreadySelect,friends, true);
            mGroupListView.setAdapter(mGroupListAdapter);
            mGroupListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
            {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
                {
                    // The group name is looked up by position in FriendshipInfo's groups and then
                    // in friends, so this works only while the adapter was built from that same
                    // group order.
                    FriendProfile item = friends.get(FriendshipInfo.getInstance().getGroups().get(groupPosition)).get(childPosition);
                    if (alreadySelectList.contains(item) || chooseFriendActivity.mAlreadySelect.contains(item.getIdentify()))
                    {
                        return false;
                    }
                    onSelect(item);
                    mGroupListAdapter.notifyDataSetChanged();


                    // Returning false leaves the click to ExpandableListView's default handling.
                    return false;
                }
            });
            mGroupListAdapter.notifyDataSetChanged();
        }


        return view;
    }
    /**
     * 初始化headview
     */
    private void initHeadView() {
        // The header row shows only when the host allows adding from a group; tapping it switches
        // to page 1.
        if (chooseFriendActivity.isHaveSelectFromGroup)
        {
            select_group_member.setVisibility(View.VISIBLE);
        }
        else
        {
            select_group_member.setVisibility(View.GONE);
        }
        select_group_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFriendActivity.selectOtherFragment(chooseFriendActivity.fragment_ids_choosegroup);
            }
        });
    }

    private void onSelect(FriendProfile item)
    {
        // The flag is flipped last, so the branch tests the state before the tap. An untick
        // removes the first equal id from selected_ids (ArrayList.remove(Object)) and drops the
        // profile from selectList.
        if (!item.isSelected())
        {
            selectList.add(item);
            chooseFriendActivity.selected_ids.add(item.getIdentify());
        }
        else
        {
            if (chooseFriendActivity.selected_ids.contains(item.getIdentify()))
            {
                chooseFriendActivity.selected_ids.remove(item.getIdentify());
            }
            selectList.remove(item);
        }
        item.setIsSelected(!item.isSelected());
    }

    /**
     * Sets every profile's tick from membership in selected_ids, so ticks made on other pages
     * appear here; only the grouped list is refreshed, not the search adapter.
     */
    public void updateListView() {
        Log.i("choose_friend","gengxinle-hahah");
        for (String s : friends.keySet())
        {
            for (FriendProfile item : friends.get(s))
            {

                Log.i("choose_friend","gengxinle-hahah"+item.getIdentify()+"---"+item.isSelected());
                if (chooseFriendActivity.selected_ids.contains(item.getIdentify()))
                {
                    item.setIsSelected(true);
                }
                else
                {
                    item.setIsSelected(false);
                }
            }
        }


        mGroupListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds ids from selectList in the order they were ticked.
     */
    private ArrayList<String> getSelectIds(){
        ArrayList<String> strings = new ArrayList<>();
        for (FriendProfile item : selectList){
            strings.add(item.getIdentify());
        }
        return strings;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The profiles are shared objects, so their ticks are cleared so they do not show
        // elsewhere.
        for (FriendProfile item : selectList){
            item.setIsSelected(false);
        }
        for (FriendProfile item : alreadySelectList)
        {
            item.setIsSelected(false);
        }
        // While the host is only being recreated rather than finished, the static reference is
        // kept.
        if (chooseFriendActivity != null && chooseFriendActivity == getActivity() && chooseFriendActivity.isFinishing())
        {
            chooseFriendActivity = null;
        }
    }


    /**
     * Draws search hits with a tick mark; ids found in joinedMember show the label "已添加" in place
     * of the tick.
     */
    class MySearchAdapter extends BaseAdapter
    {

        class ChildrenHolder
        {
            public TextView name;
            public TextView state;
            public ImageView avatar;
            public ImageView tag;
        } // end of Holder

        private Context context;
        private List<FriendProfile> list;

        private boolean selectable = true;
        private List<String> joinedMember;


        private ImageLoader mImageLoader;

        public MySearchAdapter(Context context, List<FriendProfile> list, List<String> joinedMember) {
            this.list = list;
            this.joinedMember = joinedMember;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ChildrenHolder holder;
            // Standard holder pattern: recycled rows reuse the views found on first inflation.
            if (convertView == null)
            {
                holder = new ChildrenHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_childmember, null);
                holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.state = (TextView) convertView.findViewById(R.id.state);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ChildrenHolder) convertView.getTag();
            }
            FriendProfile item = list.get(position);
            // A friend with a non-empty remark is shown as name plus remark; for name "a" and
            // remark "b" the row reads "a(b)".
            if (FriendshipInfo.getInstance().isFriend(item.getIdentify()))
            {
                FriendProfile profile = FriendshipInfo.getInstance().getProfile(item.getIdentify());
                if (profile.getRemark() != null && !profile.getRemark().equals(""))
                {
                    holder.name.setText(item.getName() + "(" + profile.getRemark() + ")");
                }
                else
                {
                    holder.name.setText(item.getName());
                }
            }
            else
            {
                holder.name.setText(item.getName());
            }
            // Tick and state visibility are reset on every bind so a recycled row does not keep an
            // earlier "已添加" label.
            holder.tag.setVisibility(selectable ? View.VISIBLE : View.GONE);
            holder.state.setVisibility(View.GONE);
            holder.tag.setImageResource(item.isSelected()?R.drawable.selected:R.drawable.unselected);
            if (joinedMember != null)
            {
                // A linear scan over the ids already present; the first match swaps the tick for
                // the label and stops.
                for (int i = 0; i< joinedMember.size();i++)
                {
                    if (item.getIdentify().equals(joinedMember.get(i)))
                    {
                        holder.tag.setVisibility(View.GONE);
                        holder.state.setVisibility(View.VISIBLE);
                        holder.state.setText("已添加");
                        break;
                    }
                }
            }
            // Loads the avatar URL with Glide, caching the resized result on disk and falling back
            // to the profile's local resource on error.
            Glide.with(context.getApplicationContext()).load(item.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).error(item.getAvatarRes()).into(holder.avatar);
            return convertView;
        }
    }
}
