/*
 * Lets the user search for people by name or phone number and add them as friends, optionally
 * narrowing the search by a three-level organization chosen in cascading popup pickers. onCreate
 * builds the three popups and wires the views, then fetches the organization tree into zzjg_list;
 * the handler's message 1 turns that tree into the picker lists. Picker submits store the chosen
 * position at each level in the zzjg*Index fields. The search button sends the keyword and those
 * positions, resolved to ids, to the server, fills list with one result group and expands it
 * through handler message 2. The list, the organization tree, the three indices and isLoadingZzjg
 * are shared by the click listeners, the network callbacks and the handler.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendInfoView;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter_searchfriend;
import com.tencent.qcloud.timchat_mg.model.FriendProfile_custorm;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.SearchFriendBean;
import com.tencent.qcloud.timchat_mg.model.SelectZzjg;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgThreeLevel;
import com.tencent.qcloud.timchat_mg.model.ZzjgTwoLevel;
import com.tencent.qcloud.timchat_mg.utils.JsonUtils;
import com.tencent.qcloud.timchat_mg.view.TsDialog;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;

/**
 * 添加新好友页面
 *
 */
public class SearchFriendActivity extends BaseActivity implements FriendInfoView,OnKeyListener {
	/**
	 * Backs the adapter; a search clears it and adds at most one group holding every matched user.
	 */
	List<ZzjgInfo> list = new ArrayList<ZzjgInfo>();
	/**
	 * Organization tree from initZzjgData; zzjgOneIndex, zzjgTwoIndex and zzjgThreeIndex are
	 * positions into it.
	 */
	List<SelectZzjg> zzjg_list = new ArrayList<SelectZzjg>();
	private static final String TAG = "SearchFriendActivity";
	private FriendshipManagerPresenter presenter;
	private EditText editText_keyword;
	private LinearLayout textView_zzjg_lln;
	private TextView textView_zzjg;
	private TextView button_keyword;
	private ProgressDialog progressDialog = null;
	private TsDialog tsDialog;
	private Timer timer;
	ExpandableListView mSearchList;
	TextView tvNoResult;
	TemplateTitle title;
	ExpandGroupListAdapter_searchfriend adapter;
	/**
	 * Set to the current instance in onCreate; public and static, so it can be reached without
	 * holding an Activity reference.
	 */
	public static SearchFriendActivity searchFriendActivity;

	/**
	 * Position of the last clicked child, recorded in onChildClick so updateSearchFriend can mark
	 * that same entry as a friend.
	 */
	public int group_position=0;
	public int child_position=0;
	/**
	 * Network callbacks hand work back through this handler: what 1 after the organization tree
	 * arrives, what 2 after a non-empty search result.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Builds the picker lists first, then clears the loading flag so a tap on the
				// organization field opens a filled picker.
				setPicker();
				isLoadingZzjg=false;
				break;
			case 2:
				// Every group is expanded here because onGroupClick consumes group clicks, so the
				// user could not open a group by tapping it.
				for (int i = 0; i < list.size(); i++) {
					mSearchList.expandGroup(i);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Starts true so a tap on the organization field made before initZzjgData finishes only shows
	 * the "loading" toast; it is cleared on success (message 1) and on request error.
	 */
	private boolean isLoadingZzjg=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnew);
		DialogUtils.dialogUtils=null;
		searchFriendActivity = this;
		progressDialog = DialogUtils.getInstence(this).getProgressDialog("正在加载数据...");
		presenter = new FriendshipManagerPresenter(this);
		
		// All three popups must exist before initView and the network callback run, because
		// setPicker and initPwOptions configure them.
		pwOptions = new OptionsPopupWindow(this);
		pwOptions1 = new OptionsPopupWindow(this);
		pwOptions2 = new OptionsPopupWindow(this);
		initView();
		initZzjgData();
	}

	private void initView() {
		editText_keyword = findViewById(R.id.editText_keyword);
		textView_zzjg = findViewById(R.id.textView_zzjg);
		textView_zzjg_lln = findViewById(R.id.textView_zzjg_lln);
		button_keyword = findViewById(R.id.button_keyword);
		mSearchList = findViewById(R.id.list);
		tvNoResult = findViewById(R.id.noResult);
		title = findViewById(R.id.contact_antionbar);
		title.setTitleText("添加好友");
		title.setMoreTextContext("清空");
		title.setMoreTextAction(new OnClickListener() {	//清空
			@Override
			public void onClick(View v) {
				// Resetting all three indices to -1 makes the next initData send empty
				// organization ids, because each lookup there then throws and is ignored.
				zzjgOneIndex = -1;
				zzjgTwoIndex = -1;
				zzjgThreeIndex = -1;
				editText_keyword.setText("");
				editText_keyword.setHint("请输入姓名或手机号");
				textView_zzjg.setText("");
				textView_zzjg.setHint("请选择组织机构");
				list.clear();
				adapter.notifyDataSetChanged();
			}
		});

		// The organization selector is shown only for role "2" or "3", read from shared
		// preferences with "" as the default.
		String role = (String) SharedPreferencesUtils.getParam(this, "role", "");
		adapter = new ExpandGroupListAdapter_searchfriend(this, list,false);
		mSearchList.setAdapter(adapter);
		mSearchList.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				group_position=groupPosition;
				child_position=childPosition;
				// The clicked entry is looked up in list by group and child position, and its own
				// onClick handles the action.
				ProfileSummary profile_custorm = list.get(groupPosition).getObjects().get(childPosition);
				
				profile_custorm.onClick(SearchFriendActivity.this,"团组园地");
				
				return false;
			}
		});
		mSearchList.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				// Returning true consumes the click, so the groups expanded by handler message 2
				// cannot be collapsed.
				return true;
			}
		});
		title.setBackListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		textView_zzjg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoftInputUtils.hideInput(SearchFriendActivity.this);
				if (isLoadingZzjg) {
					Toast.makeText(SearchFriendActivity.this, "组织机构数据正在加载，请稍后...", Toast.LENGTH_SHORT).show();
					return;
				}
				pwOptions.setOutsideTouchable(false);
				pwOptions.showAtLocation(textView_zzjg, Gravity.BOTTOM, 0, 0);
				// The field is cleared as the picker opens; the submit handlers write the chosen
				// names back.
				textView_zzjg.setText("");
			}
		});
		if ("2".equals(role) || "3".equals(role)) {
			textView_zzjg_lln.setVisibility(View.VISIBLE);
			textView_zzjg.setVisibility(View.VISIBLE);
		} else {
			textView_zzjg.setVisibility(View.GONE);
			textView_zzjg_lln.setVisibility(View.GONE);
		}

		button_keyword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SoftInputUtils.hideInput(SearchFriendActivity.this);
				// toString() never returns null, so only the trimmed-empty test decides whether
				// initData runs.
				if (editText_keyword.getText().toString() != null && !editText_keyword.getText().toString().trim().equals("")) {
					initData();
				} else {
					showToast("姓名或手机号不能为空");
				}
			}
		});

	}

	private void initZzjgData() {
		zzjg_list.clear();
		isLoadingZzjg=true;
		OkHttpUtils.get().url(MyUrlConnection.zzjgUrl).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(getApplicationContext(), "请求组织机构数据失败！", Toast.LENGTH_SHORT).show();
				isLoadingZzjg=false;
			}

			@Override
			public void onResponse(String response, int id) {
				// Everything after the first '=' is parsed as the organization JSON; if there is
				// no '=', indexOf gives -1 and substring(0) keeps the whole response.
				int index_s = response.indexOf("=");
				response = response.substring(index_s + 1, response.length());
				List<SelectZzjg> body = JsonUtils.getInstence(SearchFriendActivity.this).getZzjgLevelInfo(response);
				// Items are appended to zzjg_list, which initZzjgData clears before the request,
				// so a repeated load does not duplicate entries.
				zzjg_list.addAll(body);
				handler.sendEmptyMessage(1);
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads friendship status for each entry of the first group, the only group initData
		// builds, so the "friend" flags match FriendshipInfo whenever the screen resumes.
		if (list.size() != 0) {
			for (int i = 0; i < list.get(0).getObjects().size(); i++) {
				String identify = list.get(0).getObjects().get(i).getIdentify();
				if (FriendshipInfo.getInstance().isFriend(identify)) {
					((FriendProfile_custorm) list.get(0).getObjects().get(i)).setFriends(true);
				} else {
					((FriendProfile_custorm) list.get(0).getObjects().get(i)).setFriends(false);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showUserInfo(List<TIMUserProfile> profile) {

	}

	/**
	 * One popup per organization level: pwOptions for level 1, pwOptions1 for level 2 and
	 * pwOptions2 for level 3.
	 */
	private OptionsPopupWindow pwOptions;
	private OptionsPopupWindow pwOptions1;
	private OptionsPopupWindow pwOptions2;

	/**
	 * Parallel lists: options2Items.get(i) holds the level-2 names under level-1 entry i, and
	 * options3Items.get(i).get(j) holds the level-3 names under (i, j).
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * -1 means nothing is chosen at that level; initData relies on this to leave the matching id
	 * empty.
	 */
	private int zzjgOneIndex = -1;
	private int zzjgTwoIndex = -1;
	private int zzjgThreeIndex = -1;

	/**
	 * Example: with two top-level entries, the first having three level-2 children, options1Items
	 * has size 2, options2Items.get(0) has size 3, and options3Items.get(0) holds three lists,
	 * some possibly empty.
	 */
	private void setPicker() {

		//选项1
		options1Items.clear();
		options2Items.clear();
		options3Items.clear();
		for (int i = 0; i < zzjg_list.size(); i++) {
			options1Items.add(zzjg_list.get(i).getOneLevelName());
			// 选项2
			ArrayList<String> options2Items_01 = new ArrayList<String>();

			//选项3
			ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
			for (int j = 0; j < zzjg_list.get(i).getZzjgTwoLevelList().size(); j++) {
				options2Items_01.add(zzjg_list.get(i).getZzjgTwoLevelList().get(j).getTwoLevelName());

				ArrayList<String> options3Items_01_01 = new ArrayList<String>();

				if (zzjg_list.get(i).getZzjgTwoLevelList().get(j).getThreeLevelLists().size() > 0) {
					for (int k=0;k<zzjg_list.get(i).getZzjgTwoLevelList().get(j).getThreeLevelLists().size();k++) {
						options3Items_01_01.add(zzjg_list.get(i).getZzjgTwoLevelList().get(j).getThreeLevelLists().get(k).getThreeLevelName());
					}
				}
				// An empty list is still added when a level-2 entry has no children, so
				// options3Items positions stay aligned with options2Items.
				options3Items_01.add(options3Items_01_01);
			}
			options2Items.add(options2Items_01);
			options3Items.add(options3Items_01);
		}

		// Only the level-1 popup is configured here; the level-2 and level-3 popups are filled on
		// demand, because their items depend on the parent chosen.
		if (options1Items.size() > 0) {
			initPwOptions(pwOptions, 1);
		} else {
			Toast.makeText(SearchFriendActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sets the popup's items and its submit and cancel listeners for the given level. The level-2
	 * and level-3 listeners read and dismiss the pwOptions1 and pwOptions2 fields, so those levels
	 * must be called with those popups.
	 */
	private void initPwOptions(OptionsPopupWindow pwOptions, int lavel) {
		pwOptions.setOutsideTouchable(false);
		switch (lavel) {
		case 1:
			pwOptions.setPicker(options1Items);
			pwOptions.setSelectOptions(0);
			pwOptions.setLabels("");
			pwOptions.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					zzjgOneIndex = pwOptions.wheelOptions.getCurrentItems()[0];
					// a new first level invalidates any earlier lower-level choice
					zzjgTwoIndex = -1;
					zzjgThreeIndex = -1;
					// Position 0 of the first level is always treated as final: its name is shown
					// and no level-2 popup opens.
					if (zzjgOneIndex == 0) {
						textView_zzjg.setText(options1Items.get(zzjgOneIndex));
					} else if (options2Items.get(zzjgOneIndex).size() > 0) {
						initPwOptions(pwOptions1, 2);
						pwOptions1.showAtLocation(textView_zzjg, Gravity.BOTTOM, 0, 0);
						textView_zzjg.setText(options1Items.get(zzjgOneIndex));
					} else {
						textView_zzjg.setText(options1Items.get(zzjgOneIndex));
					}
					pwOptions.dismiss();
				}
			});

			pwOptions.btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					zzjgOneIndex = -1;
					pwOptions.dismiss();
				}
			});
			break;
		case 2:
			// Requires zzjgOneIndex to be a valid level-1 position, which the level-1 submit sets
			// before calling this.
			pwOptions.setPicker(options2Items.get(zzjgOneIndex));
			pwOptions.setSelectOptions(0);
			pwOptions.setLabels("");
			pwOptions.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					zzjgTwoIndex = pwOptions1.wheelOptions.getCurrentItems()[0];
					zzjgThreeIndex = -1;
					// The level-3 popup opens only if the chosen (level-1, level-2) pair has
					// children, which relies on the aligned lists built in setPicker.
					if (options3Items.get(zzjgOneIndex).get(zzjgTwoIndex).size() > 0) {
						initPwOptions(pwOptions2, 3);
						pwOptions2.showAtLocation(textView_zzjg, Gravity.BOTTOM, 0, 0);
						// Names are joined with no separator: level-1 "A" and level-2 "B" display
						// as "AB".
						textView_zzjg.setText(options1Items.get(zzjgOneIndex) + options2Items.get(zzjgOneIndex).get(zzjgTwoIndex));
					} else {
						textView_zzjg.setText(options1Items.get(zzjgOneIndex) + options2Items.get(zzjgOneIndex).get(zzjgTwoIndex));
					}
					pwOptions1.dismiss();
				}
			});

			pwOptions.btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					zzjgTwoIndex = -1;
					pwOptions1.dismiss();
				}
			});
			break;
		case 3:
			pwOptions.setPicker(options3Items.get(zzjgOneIndex).get(zzjgTwoIndex));
			pwOptions.setSelectOptions(0);
			pwOptions.setLabels("");
			pwOptions.btnSubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					zzjgThreeIndex = pwOptions2.wheelOptions.getCurrentItems()[0];
					// The full path is shown as the three names concatenated, for example "A" +
					// "B" + "C" gives "ABC".
					textView_zzjg.setText(options1Items.get(zzjgOneIndex) + options2Items.get(zzjgOneIndex).get(zzjgTwoIndex) + options3Items.get(zzjgOneIndex).get(zzjgTwoIndex).get(zzjgThreeIndex));
					pwOptions2.dismiss();
				}
			});

			pwOptions.btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					zzjgThreeIndex = -1;
					pwOptions2.dismiss();
				}
			});
			break;
		}
	}

	/**
	 * Builds the search request from the trimmed keyword and, for admins, the organization ids,
	 * then replaces list with the parsed results.
	 */
	private void initData() {
		String dicid1 = "";
		String dicid2 = "";
		String dicid3 = "";
		String uid = UserInfo.getInstance().getUid();
		progressDialog.show();
		String val = "";
		if (editText_keyword.getText().toString() != null && !editText_keyword.getText().toString().trim().equals("")) {
			val = editText_keyword.getText().toString().trim();
			Log.i("value_friend", editText_keyword.getText().toString() + "");
		}
		// Organization ids are sent only when the admin id is "2" or "3". Each lookup is
		// separately caught, so an index of -1 leaves its id as "". Example: if only level 1 was
		// picked, dicid1 is set and dicid2 and dicid3 stay empty.
		if ((UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3"))) {
			try {
				dicid1 = zzjg_list.get(zzjgOneIndex).getId();
			}catch (Exception e) {
			}
			try {
				dicid2 = zzjg_list.get(zzjgOneIndex).getZzjgTwoLevelList().get(zzjgTwoIndex).getId();
			}catch (Exception e) {
			}
			try {
				dicid3 = zzjg_list.get(zzjgOneIndex).getZzjgTwoLevelList().get(zzjgTwoIndex).getThreeLevelLists().get(zzjgThreeIndex).getId();
			}catch (Exception e) {
			}
		}
		// Old results are cleared before the request, so a failed search leaves an empty list
		// rather than stale entries.
		list.clear();
		adapter.notifyDataSetChanged();
		// The request goes to tokenUrl, and the "mod" parameter carries searchFriendUrl; uid is
		// sent both as a header and as a form parameter.
		OkHttpUtils.post().url(MyUrlConnection.tokenUrl).addHeader("uid", UserInfo.getInstance().getUid()).addParams("mod", MyUrlConnection.searchFriendUrl).addParams("uid", uid).addParams("val", val).addParams("dicid1", dicid1).addParams("dicid2", dicid2).addParams("dicid3", dicid3).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(getApplicationContext(), "请求搜索数据失败！", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.i("search--friend",response+"---");
				try {
					list.clear();
					// The response must be a JSON array of SearchFriendBean; malformed JSON throws
					// and is handled by the catch below.
					List<SearchFriendBean> member = new Gson().fromJson(response, new TypeToken<List<SearchFriendBean>>() {
					}.getType());
					if (member != null && member.size() > 0) {
						List<ProfileSummary> profileSummaries = new ArrayList<ProfileSummary>();
						ZzjgInfo zzjgInfo = new ZzjgInfo();
						zzjgInfo.setZzjgName("搜索到好友");
						zzjgInfo.setZzjgSize(member.size());
						
						// The username is used as the identify, name, remark and group name of
						// each entry, and the friend flag comes from FriendshipInfo at build time.
						for (int i = 0; i < member.size(); i++) {
							FriendProfile_custorm add_friend = new FriendProfile_custorm();
							add_friend.setGroupName(member.get(i).username);
							boolean isF = FriendshipInfo.getInstance().isFriend(member.get(i).username);
							add_friend.setFriends(isF);
							add_friend.setIdentify(member.get(i).username);
							add_friend.setDescription("添加好友");
							add_friend.setName(member.get(i).username);
							add_friend.setRemark(member.get(i).username);
							add_friend.setRealName(member.get(i).realname);
							add_friend.setAvatarUrl(member.get(i).photo);
							profileSummaries.add(add_friend);
						}
						zzjgInfo.setObjects(profileSummaries);
						list.add(zzjgInfo);
					}
					
					// list is never null here, so this branch runs exactly when the response held
					// no users.
					if (list == null || list.size() == 0) {
						Toast.makeText(SearchFriendActivity.this, "搜索结果为空！", Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
						adapter.notifyDataSetChanged();
					} else {
						// Group expansion and the adapter refresh are left to handler message 2.
						handler.sendEmptyMessage(2);
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "请求搜索数据失败！", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Marks the last clicked entry as a friend. Any exception, such as list having been cleared or
	 * replaced since the click, is swallowed and nothing changes.
	 */
	public void updateSearchFriend(){
		try {
			ProfileSummary profile_custorm = list.get(group_position).getObjects().get(child_position);
			if (profile_custorm instanceof FriendProfile_custorm) {
				((FriendProfile_custorm) profile_custorm).setFriends(true);
				adapter.notifyDataSetChanged();
			}
		}catch (Exception e) {
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key-up events are forwarded to the Activity's onKeyUp; every other action returns false,
		// leaving the event unconsumed.
		if ((event.getAction() == KeyEvent.ACTION_UP)) {
			return super.onKeyUp(keyCode, event);
		}
		return false;
	}

	/**
	 * True only for exactly 11 characters that are all digits: "12345678901" passes, while
	 * "1234567890" and "1234567890a" fail. Character.isDigit also accepts non-ASCII Unicode
	 * digits.
	 */
	private boolean maybePhone(String phone) {
		if (phone.length() != 11) {
			return false;
		}
		for (int i = 0; i < phone.length(); i++) {
			if (!Character.isDigit(phone.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
