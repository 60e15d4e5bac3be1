/*
 * Lists a group's meeting records from a server and drives three actions on them: starting a
 * meeting, ending one in progress, and exporting an ended one by email. onCreate resolves the
 * group id, builds the views, then initData posts a list request whose response refills the shared
 * meets list that MyAdapter renders by reference. The screen switches between a list panel and a
 * creation form; the title back button and the back key both close the form first and finish the
 * activity only from the list. Creating a meeting first asks the IM SDK for the group's members
 * and then posts the meeting as JSON; ending a meeting posts to the same endpoint with status "1".
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.MeetInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.utils.JsonUtils;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DateUtils;
import com.utils.DialogUtils;
import com.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Shows the meetings of one group and lets the user start one, end one or export one by email.
 * Every exit uses setResult(RESULT_OK), so the caller tells the outcomes apart by the
 * extras: "state" is "0" after a create, "1" after an end, and absent after a plain back or a
 * failed create.
 */
public class GroupMeetingActivity extends BaseActivity implements View.OnClickListener{
private LinearLayout showList,createView;
private ListView listView_group_meeting_content;
/**
 * Shared with MyAdapter by reference, so it is cleared and refilled in place and the adapter sees
 * new rows after notifyDataSetChanged. Status "0" marks a meeting in progress and "1" an ended
 * one.
 */
private  List<MeetInfo> meets=new ArrayList<>();
private ImageView no_text;
private TemplateTitle group_meeting_title;
private TextView btn_meeting_submit;
private EditText input_meeting_name,input_metting_content,input_meeting_email;
private  MyAdapter myAdapter=null;
private Button btn_group_meeting_create;
/**
 * Set to "0" in onCreate when the launching intent has no "groupId" extra or an empty one, so
 * requests always carry some group id.
 */
private String groupId="";
private Intent intent;
private String getMettingList="";
private ProgressDialog progressDialog;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_group_meeting);
	intent=getIntent();
	if(intent.getStringExtra("groupId")==null||intent.getStringExtra("groupId").equals(""))
		groupId="0";
	else
		groupId=intent.getStringExtra("groupId");
	// One dialog serves loading, creating, ending and exporting; each action sets its own message
	// before showing it.
	progressDialog= DialogUtils.getInstence(this).getProgressDialog("正在加载数据...");
	initView();
	initData();
}

/**
 * Posts the list request with the user's uid and the group id. The response controls whether the
 * placeholder image, the list and the create button are visible.
 */
private void initData() {
	progressDialog.show();
	if(groupId==null||groupId.equals(""))
		return;
	Log.i("meeting",getMettingList);
	OkHttpUtils.post().url(MyUrlConnection.systemMessagURL).
			addHeader("uid",UserInfo.getInstance().getUid()).
			addParams("mod",MyUrlConnection.getMeetingsList).
			addParams("uid", UserInfo.getInstance().getUid()).
			addParams("groupid",groupId).
			build().execute(new StringCallback() {
		@Override
		public void onError(Call call, Exception e, int id) {
			Toast.makeText(getApplicationContext(),"请求数据失败！",Toast.LENGTH_SHORT).show();
			progressDialog.dismiss();
		}

		@Override
		public void onResponse(String response, int id) {
			Log.i("meeting",response);
			// Clearing before addAll replaces the earlier result instead of appending to it, so a
			// repeated load does not duplicate rows.
			meets.clear();
			List<MeetInfo> meet_temp=JsonUtils.getInstence(GroupMeetingActivity.this).getMeetings(response);
			meets.addAll(meet_temp);
			myAdapter.notifyDataSetChanged();
			// The create button is hidden while any entry has status "0". For statuses ["1","0"]
			// the scan stops at index 1 and hides it; for ["1","1"] it stays visible.
			if(meets.size()!=0){
				no_text.setVisibility(View.GONE);
				boolean meetingInProgress = false;
				for (int i = 0; i < meets.size(); i++) {
					if(meets.get(i).getStatus().equals("0")){
						meetingInProgress = true;
						break;
					}else{
						meetingInProgress = false;
					}
				}
				if(meetingInProgress)
					btn_group_meeting_create.setVisibility(View.GONE);
				else
					btn_group_meeting_create.setVisibility(View.VISIBLE);
			}else{
				// With no meetings the placeholder image takes the list's place and creation is
				// offered.
				no_text.setVisibility(View.VISIBLE);
				listView_group_meeting_content.setVisibility(View.GONE);
				btn_group_meeting_create.setVisibility(View.VISIBLE);
			}
			progressDialog.dismiss();
		}
	});
}

private void initView() {
	showList=findViewById(R.id.showList);
	no_text=findViewById(R.id.no_text);
	listView_group_meeting_content=findViewById(R.id.listView_group_meeting_content);
	// The adapter is built over meets before initData runs, so the async response can call
	// notifyDataSetChanged on it.
	myAdapter=new MyAdapter(this,meets);
	listView_group_meeting_content.setAdapter(myAdapter);
	createView=(LinearLayout)findViewById(R.id.createView);
	btn_group_meeting_create=findViewById(R.id.btn_group_meeting_create);
	btn_group_meeting_create.setOnClickListener(this);
	group_meeting_title=findViewById(R.id.group_meeting_title);
	group_meeting_title.setBackListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A gone showList means the creation form is open. Back then returns to the list and
			// clears the title's action text instead of leaving the screen.
			if(showList.getVisibility()==View.GONE){
				showList.setVisibility(View.VISIBLE);
				createView.setVisibility(View.GONE);
				group_meeting_title.setMoreTextContext("");
			}else{
				Intent i = new Intent();
				GroupMeetingActivity.this.setResult(RESULT_OK, i);
				finish();
			}
		}
	});
	group_meeting_title.setMoreTextContext("");
	input_meeting_name=findViewById(R.id.input_meeting_name);
	input_metting_content=(EditText)findViewById(R.id.input_metting_content);
	input_meeting_email=(EditText)findViewById(R.id.input_meeting_email);
	input_meeting_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	btn_meeting_submit=findViewById(R.id.btn_meeting_submit);
	btn_meeting_submit.setOnClickListener(this);
	Log.i("会议","设置会议字名称符数");
	// Both the title and the summary field get a MaxLimitTextWatcher built with 225.
	input_meeting_name.addTextChangedListener(new MaxLimitTextWatcher(this, input_meeting_name, 225));
	input_metting_content.addTextChangedListener(new MaxLimitTextWatcher(this, input_metting_content, 225));
}

@Override
public void onClick(View v) {
	switch (v.getId()){
		case R.id.btn_group_meeting_create:
			// 发起会议
			boolean canCreate = true;
			// Repeats the status "0" scan from initData when the button is tapped; any in-progress
			// entry blocks creation with a toast.
			for (int i = 0; i < meets.size(); i++) {
				if(meets.get(i).getStatus().equals("0")){
					canCreate = false;
					break;
				}
			}
			if (!canCreate) {
				Toast.makeText(this, "有会议正在进行", Toast.LENGTH_SHORT).show();
				return;
			}
			// Fetches the user's stored email asynchronously to prefill the form; the form opens
			// without waiting for it.
			getEmail();
			showList.setVisibility(View.GONE);
			createView.setVisibility(View.VISIBLE);
			// Title and summary are prefilled from index 0 of meets, in the order the server
			// returned them.
			if(meets.size()>0){
				input_meeting_name.setText(""+meets.get(0).getTitle());
				input_metting_content.setText(""+meets.get(0).getSummary());
			}
			group_meeting_title.setMoreTextContext("提交");
			// The title's action text becomes the submit control, and its listener is replaced
			// each time the form opens.
			group_meeting_title.setMoreTextAction(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					progressDialog.setMessage("正在创建会议...");
					progressDialog.show();
					// All three fields must be non-empty. The dialog is already showing at this
					// point, so every early exit below has to dismiss it.
					if(input_meeting_name.getText().toString()!=null&&!input_meeting_name.getText().toString().equals("")&&
							input_metting_content.getText().toString()!=null&&!input_metting_content.getText().toString().equals("")&&
							input_meeting_email.getText().toString()!=null&&!input_meeting_email.getText().toString().equals("")){
						
						if(!StringUtils.isEmail(input_meeting_email.getText().toString())){
							Toast.makeText(GroupMeetingActivity.this,"请输入格式正确的邮箱地址！",Toast.LENGTH_SHORT).show();
							progressDialog.dismiss();
							return;
						}

						final MeetInfo meetInfo = new MeetInfo();
						meetInfo.setTitle(input_meeting_name.getText().toString());
						meetInfo.setSummary(input_metting_content.getText().toString());
						meetInfo.setEmail(input_meeting_email.getText().toString());
						meetInfo.setGroupid(groupId);
						meetInfo.setUid(UserInfo.getInstance().getUid());
						
						// A new meeting is sent with status "0", so after it is created the list
						// treats it as in progress.
						meetInfo.setStatus("0");


						// The user ids of the group's members are attached before anything is
						// posted, so the server request goes out only from this success callback.
						// On error nothing is posted and the form stays open.
						TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
							@Override
							public void onError(int i, String s) {
								Toast.makeText(getApplicationContext(),"数据处理失败，请重试！",Toast.LENGTH_SHORT).show();
								progressDialog.dismiss();
							}

							@Override
							public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
								List<String> member = new ArrayList<String>();
								for (TIMGroupMemberInfo memberInfo:timGroupMemberInfos) {
									member.add(memberInfo.getUser());
								}
								meetInfo.setMember(member);

								Log.i("gosn--",new Gson().toJson(meetInfo));
								// Sends the whole meeting as Gson JSON under "data" with mod
								// setMeetingInfo; ending a meeting reuses this endpoint with the
								// status changed.
								OkHttpUtils.post().url(MyUrlConnection.tokenUrl).
										addHeader("uid",UserInfo.getInstance().getUid()).
										addParams("mod", MyUrlConnection.setMeetingInfo).
										addParams("uid", UserInfo.getInstance().getUid()).
										addParams("data",new Gson().toJson(meetInfo)).
										build().execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int id) {
										// A failed create still finishes with RESULT_OK, but
										// without the "state" extra.
										Toast.makeText(getApplicationContext(),"创建会议失败！",Toast.LENGTH_SHORT).show();
										progressDialog.dismiss();
										Intent i = new Intent();
										GroupMeetingActivity.this.setResult(RESULT_OK, i);
										finish();
									}

									@Override
									public void onResponse(String response, int id) {
										Toast.makeText(getApplicationContext(),"创建会议成功！"+response,Toast.LENGTH_SHORT).show();
										progressDialog.dismiss();
										Intent i = new Intent();
										i.putExtra("state","0");
										i.putExtra("title",meetInfo.getTitle());
										// "date" is the device's time when the response arrives,
										// formatted by DateUtils.transferLongToDate1, not a time
										// from the server.
										i.putExtra("date", DateUtils.transferLongToDate1(new Date().getTime()));
										i.putExtra("desc",meetInfo.getSummary());
										GroupMeetingActivity.this.setResult(RESULT_OK, i);
										finish();
									}
								});
							}
						});
						
					}else{
						progressDialog.dismiss();
						Toast.makeText(GroupMeetingActivity.this,"有字段为空，请检查！",Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
	}
}
/**
 * An inner class, so its click handlers use the activity's progressDialog, setResult and finish,
 * and it works on the same list object as meets.
 */
class MyAdapter extends BaseAdapter {
	private  Context context;
	private List<MeetInfo> list;
	public MyAdapter(Context context,List<MeetInfo> list){
		this.context=context;
		this.list=list;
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// Rows are recycled through the holder stored in the view's tag. For that reason texts and
		// click listeners are set again on every call, bound to the current position.
		if(convertView==null) {
			convertView= LayoutInflater.from(context).inflate(R.layout.item_meet, null, false);
			holder=new MyHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(MyHolder)convertView.getTag();
		}
		holder.meet_title.setText(list.get(position).getTitle());
		// starttime holds epoch milliseconds as a string and is parsed with Long.parseLong before
		// formatting.
		holder.meet_starttime.setText("开始时间："+DateUtils.transferLongToDate(Long.parseLong(list.get(position).getStarttime())));
		// The end time counts as absent when it is null, empty or the literal text "null"; the
		// label is then shown with no time.
		if(list.get(position).getEndtime()!=null&&!list.get(position).getEndtime().equals("")&&!list.get(position).getEndtime().equals("null"))
			holder.meet_endtime.setText("结束时间："+DateUtils.transferLongToDate(Long.parseLong(list.get(position).getEndtime())));
		else
			holder.meet_endtime.setText("结束时间：");
		// Status "1" shows the ended label and the export button. Any other value is shown as in
		// progress with the end button.
		if(list.get(position).getStatus().equals("1")){
			holder.meet_state.setText("【已结束】");
			holder.meet_state.setTextColor(context.getResources().getColor(R.color.text_gray_meet));
			holder.textView_end.setVisibility(View.GONE);
			holder.textView_dc.setVisibility(View.VISIBLE);
		}else {
			holder.meet_state.setText("【进行中】");
			holder.meet_state.setTextColor(context.getResources().getColor(R.color.text_green));
			holder.textView_end.setVisibility(View.VISIBLE);
			holder.textView_dc.setVisibility(View.GONE);
		}
		holder.meet_email.setText("导出邮箱："+list.get(position).getEmail());
		
		
		holder.textView_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the user whose uid matches the meeting's uid can end it; anyone else gets a
				// toast and no request is sent.
				if(list.get(position).getUid()!=null
						&&(list.get(position).getUid().equals(UserInfo.getInstance().getUid()))){
					progressDialog.setMessage("正在结束会议...");
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					progressDialog.show();
					// The status is set to "1" locally before posting so the serialized JSON
					// carries the ended state. onError sets it back to "0" so the row still counts
					// as in progress.
					list.get(position).setStatus("1");
					Log.i("finish---",new Gson().toJson(list.get(position)));
					OkHttpUtils.post().url(MyUrlConnection.tokenUrl).
							addHeader("uid",UserInfo.getInstance().getUid()).
							addParams("mod", MyUrlConnection.setMeetingInfo).
							addParams("uid", UserInfo.getInstance().getUid()).
							addParams("data",new Gson().toJson(list.get(position))).
							build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							Toast.makeText(getApplicationContext(),"结束会议失败！",Toast.LENGTH_SHORT).show();
							progressDialog.dismiss();
							list.get(position).setStatus("0");
						}

						@Override
						public void onResponse(String response, int id) {
							Toast.makeText(getApplicationContext(),"结束会议成功！"+response,Toast.LENGTH_SHORT).show();
							progressDialog.dismiss();
							// On success the activity finishes with state "1" and this meeting's
							// title and summary.
							Intent i = new Intent();
							i.putExtra("state","1");
							i.putExtra("title",list.get(position).getTitle());
							i.putExtra("date", DateUtils.transferLongToDate1(new Date().getTime()));
							i.putExtra("desc",list.get(position).getSummary());
							GroupMeetingActivity.this.setResult(RESULT_OK, i);
							finish();
						}
					});
				}else{
					Toast.makeText(context,"您无法结束该会议！",Toast.LENGTH_SHORT).show();
				}
			}
		});

		holder.textView_dc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.setMessage("正在导出会议...");
				progressDialog.show();
				// Export sends only the meeting id with mod dcMeetMessage. A response body of
				// exactly "1" counts as success; any other body shows the failure toast.
				OkHttpUtils.post().url(MyUrlConnection.tokenUrl).
						addHeader("uid",UserInfo.getInstance().getUid()).
						addParams("mod", MyUrlConnection.dcMeetMessage).
						addParams("uid", UserInfo.getInstance().getUid()).
						addParams("id",list.get(position).getId()).
						build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(getApplicationContext(),"导出会议失败，请重试！",Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {
						if(response.equals("1")){
							Toast.makeText(getApplicationContext(),"成功导出到邮箱！",Toast.LENGTH_SHORT).show();
							progressDialog.dismiss();
						}
						else{
							Toast.makeText(getApplicationContext(),"导出会议失败！",Toast.LENGTH_SHORT).show();
							progressDialog.dismiss();
						}
					}
				});

			}
		});
		return convertView;
	}
	class MyHolder{
		private  TextView meet_title;
		private  TextView meet_state;
		private  TextView meet_starttime;
		private  TextView meet_endtime;
		private  TextView textView_end,textView_dc;
		private TextView meet_email;

		public MyHolder(View view){
			meet_title=view.findViewById(R.id.meet_title);
			meet_state=view.findViewById(R.id.meet_state);
			meet_starttime=view.findViewById(R.id.meet_starttime);
			meet_endtime=view.findViewById(R.id.meet_endtime);
			textView_end=view.findViewById(R.id.textView_end);
			textView_dc=(TextView)view.findViewById(R.id.textView_dc);
			meet_email=view.findViewById(R.id.meet_email);
		}
	}
}
/**
 * Prefills the email field from the server using the token and uid headers. The response must be a
 * JSON object with an "email" key; a parse failure or a missing key clears the field, while a
 * network error leaves the field as it was.
 */
public void getEmail(){
        OkHttpUtils.post().url(MyUrlConnection.systemMessagURL).
        addHeader("token", UserInfo.getInstance().getToken()).
        addHeader("uid", UserInfo.getInstance().getUid()).
        addParams("mod", MyUrlConnection.getEmail).
        addParams("uid", UserInfo.getInstance().getUid()).
        build().execute(new StringCallback() {
	@Override
	public void onError(Call call, Exception e, int id) {
		// 获取邮箱失败时不做处理
	}
	
	@Override
	public void onResponse(String response, int id) {
		try {
			JSONObject jsonObject=new JSONObject(response);
			input_meeting_email.setText(""+ jsonObject.getString("email"));
		} catch (Exception e) {
			input_meeting_email.setText("");
		}
	}
});
}

String userName=null;
/**
 * Asks the IM SDK for the profile of one user id; the callbacks write the shared userName field,
 * the success path taking the nickname of the first returned profile.
 */
public String getUserName(String id){
	userName=null;
	final ArrayList<String> identifiers = new ArrayList<String>();
	identifiers.add(id);
	TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
		@Override
		public void onError(int code, String desc) {
			//错误码code和错误描述desc，可用于定位请求失败原因
			Log.e("TAG", "getUsersProfile failed: " + code + " " + desc);
			userName=null;
		}
		@Override
		public void onSuccess(List<TIMUserProfile> result) {
			Log.e("TAG", "getUsersProfile succ");
			userName=result.get(0).getNickName();
		}
	});
	return userName;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Mirrors the title back button. Back is consumed; other keys reach the default
			// handling.
			if(showList.getVisibility()==View.GONE){
				showList.setVisibility(View.VISIBLE);
				createView.setVisibility(View.GONE);
				group_meeting_title.setMoreTextContext("");
			}else{
				// An intent with no extras marks a plain exit to the caller, as with the title
				// back button.
				Intent i = new Intent();
				GroupMeetingActivity.this.setResult(RESULT_OK, i);
				finish();
			}
			return true;
	}
	return super.onKeyDown(keyCode, event);
}
}
