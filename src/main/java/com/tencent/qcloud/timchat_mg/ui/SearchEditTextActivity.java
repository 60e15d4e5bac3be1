/*
 * Lets the user search their local friends, "Public" groups or "Private" groups, picked by the
 * "type" intent extra, and returns the chosen entry's identifier to the calling activity. onCreate
 * reads the type before initView, which sets the hint and title for that type and wires the
 * listeners. An editor action runs SearchResult, which filters the matching in-memory list through
 * LocalGroupSearch, refills the shared searchList, and switches between the result list and an
 * empty-state image. The inner adapter holds that same list instance, so each change to it needs
 * notifyDataSetChanged. Tapping a row returns RESULT_OK with an "id" extra and closes.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.SoftInputUtils;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.search.LocalGroupSearch;
import com.utils.moreImages.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchEditTextActivity extends BaseActivity {
	/**
	 * Shared by reference with the adapter and only changed in place (clear/addAll), so the
	 * adapter and the item-click lookup always see the same contents.
	 */
	private List<ProfileSummary> searchList = new ArrayList<ProfileSummary>();
	private EditText search_edit_text_inputSearch;
	private TextView search_edit_text_cancel,title;
	private ListView search_edit_text_listview;
	private MySearchAdapter adapter = null;
	private LinearLayout rootView;
	/**
	 * Compared against "C2C", "Public" and "Private"; any other value leaves the hint and title
	 * unset and makes SearchResult do nothing.
	 */
	private String type;
	private ImageButton leftBack;
	private ImageView iv_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_edit_text);
		// Must be read before initView, because initView branches on it.
		type=getIntent().getStringExtra("type");
		initView();		
	}

	private void initView() {
		leftBack=findViewById(R.id.left_back);
		title=(TextView)findViewById(R.id.title);
		rootView = findViewById(R.id.rootView);
		search_edit_text_inputSearch = findViewById(R.id.search_edit_text_inputSearch);
		if(type.equals("C2C")){
			search_edit_text_inputSearch.setHint("请输入好友真实姓名");
			title.setText("好友");
		}else if(type.equals("Public")){
			search_edit_text_inputSearch.setHint("请输入会议名称");
			title.setText("会议");
		}else if(type.equals("Private")){
			search_edit_text_inputSearch.setHint("请输入群组名称");	
			title.setText("群组");
		}
		search_edit_text_cancel = findViewById(R.id.search_edit_text_cancel);
		search_edit_text_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Empties the list and refreshes the adapter, then finishes without calling
				// setResult, so the caller gets RESULT_CANCELED.
				searchList.clear();
				adapter.notifyDataSetChanged();
				finish();
			}
		});
		leftBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				finish();
			}
		});
		iv_empty=findViewById(R.id.iv_empty);
		search_edit_text_listview = findViewById(R.id.search_edit_text_listview);
		// The cancel listener above reads adapter only when clicked, and by then it has been
		// assigned here.
		adapter = new MySearchAdapter(this,searchList);
		search_edit_text_listview.setAdapter(adapter);
		search_edit_text_inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Runs for any editor action, not just search. Returning false leaves the default
				// handling in place. Trimming means "  Li " searches for "Li".
				SearchResult(search_edit_text_inputSearch.getText().toString().trim());
				return false;
			}
		});
		search_edit_text_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Return the chosen identifier to the caller
				Intent intent=new Intent();
				// The position indexes searchList directly, which matches the rows because the
				// adapter renders that same list.
				intent.putExtra("id",searchList.get(position).getIdentify());
				setResult(RESULT_OK,intent);
				finish();				
			}		
		});
	}

	/**
	 * The keyboard is hidden even for an empty query. An empty or blank query leaves the previous
	 * results on screen untouched.
	 */
	private void SearchResult(String s) {
		SoftInputUtils.hideInput(SearchEditTextActivity.this,search_edit_text_inputSearch);
		if (!TextUtils.isEmpty(s)) {
			// Cleared before filling, so results never pile up across searches.
			searchList.clear();
			if(type.equals("C2C")){
				List<FriendProfile> friendList = LocalGroupSearch.searchGroup(s ,  FriendshipInfo.getInstance().getFriends());
				// On no match, the list is hidden and iv_empty is shown. The cleared list is not
				// re-notified here, because the ListView is gone until the next hit.
				if (friendList==null||friendList.size()==0) {
					search_edit_text_listview.setBackgroundColor(getResources().getColor(R.color.white));
					iv_empty.setVisibility(View.VISIBLE);
					search_edit_text_listview.setVisibility(View.GONE);
					rootView.setBackgroundColor(getResources().getColor(R.color.white));
				}else{
					search_edit_text_listview.setVisibility(View.VISIBLE);
					iv_empty.setVisibility(View.GONE);
					searchList.addAll(friendList);
					adapter.notifyDataSetChanged();
					search_edit_text_listview.setBackgroundColor(getResources().getColor(R.color.white));
				}
			}else if (type.equals("Public")){
				// The "Public" and "Private" branches differ only in the type string passed to
				// getGroupListByType.
				List<ProfileSummary> groupList = LocalGroupSearch.searchGroup_(s ,  GroupInfo.getInstance().getGroupListByType("Public"));
				if (groupList==null||groupList.size()==0) {
					iv_empty.setVisibility(View.VISIBLE);
					search_edit_text_listview.setVisibility(View.GONE);
					rootView.setBackgroundColor(getResources().getColor(R.color.white));
				}else{
					search_edit_text_listview.setVisibility(View.VISIBLE);
					iv_empty.setVisibility(View.GONE);
					searchList.addAll(groupList);
					adapter.notifyDataSetChanged();
					search_edit_text_listview.setBackgroundColor(getResources().getColor(R.color.white));
				}
			}else if(type.equals("Private")){
				List<ProfileSummary> groupList = LocalGroupSearch.searchGroup_(s ,  GroupInfo.getInstance().getGroupListByType("Private"));
				if (groupList==null||groupList.size()==0) {
					iv_empty.setVisibility(View.VISIBLE);
					search_edit_text_listview.setVisibility(View.GONE);
					rootView.setBackgroundColor(getResources().getColor(R.color.white));
				}else{
					search_edit_text_listview.setVisibility(View.VISIBLE);
					iv_empty.setVisibility(View.GONE);
					searchList.addAll(groupList);
					adapter.notifyDataSetChanged();
					search_edit_text_listview.setBackgroundColor(getResources().getColor(R.color.white));
				}
			}
		}
	}

    class MySearchAdapter extends BaseAdapter{
    	private List<ProfileSummary> list;
        private Context context;
        private ImageLoader mImageLoader;
        public MySearchAdapter(Context context,List<ProfileSummary> list){
        	this.list=list;
        	this.context=context;
        	mImageLoader=ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildrenHolder holder;
			if(convertView == null){
				holder = new ChildrenHolder();
				// Inflates only when there is no recycled row; recycled rows reuse the holder
				// stored in their tag.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_childmember,null);
				holder.tag=(ImageView) convertView.findViewById(R.id.chooseTag);
				holder.name=(TextView) convertView.findViewById(R.id.name);
				holder.state=(TextView) convertView.findViewById(R.id.state);
				holder.avatar=(ImageView) convertView.findViewById(R.id.avatar);
				convertView.setTag(holder);
			}else {
				 holder = (ChildrenHolder)convertView.getTag();
			}
			ProfileSummary list_info=list.get(position);
			if(list_info instanceof FriendProfile){
				FriendProfile friend=(FriendProfile) list_info;
				// A null or empty remark shows just the name; otherwise, for example, name "Wang"
				// and remark "boss" display as "Wang(boss)".
				if(friend.getRemark()==null||friend.getRemark().equals("")){
					holder.name.setText(list_info.getName());
				}else{
					holder.name.setText(list_info.getName()+"("+friend.getRemark()+")");
				}
			}else{
				holder.name.setText(list_info.getName());
			}
			// The row layout is shared with a member-picker item, so its choose tag and state text
			// are hidden on every bind.
			holder.tag.setVisibility(View.GONE);
			holder.state.setVisibility(View.GONE);
			if(list_info instanceof GroupProfile){
				// The group's type is looked up by identifier, so any group not reported as
				// "Public" gets the private-group icon.
				if("Public".equals(GroupInfo.getInstance().getGroupType(list_info.getIdentify()))){
					holder.avatar.setImageResource(R.drawable.head_group);
				}else{
					holder.avatar.setImageResource(R.drawable.head_private_group);
				}
			}else{
				// Non-group rows load the avatar URL through Glide with the application context,
				// falling back to getAvatarRes on error. DiskCacheStrategy.RESULT caches the
				// transformed image.
				Glide.with(context.getApplicationContext()).load(list_info.getAvatarUrl())
						.diskCacheStrategy(DiskCacheStrategy.RESULT).error(list_info.getAvatarRes())
						.into(holder.avatar);

			}
			return convertView;
		}

		/**
		 * Caches the row's child views so getView does not call findViewById on every bind.
		 */
		class ChildrenHolder {
			public ImageView tag;
			public TextView name;
			public TextView state;
			public ImageView avatar;
		}
    }
}
