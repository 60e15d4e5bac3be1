/*
 * Picker for forwarding to a meeting ("Public") or an ordinary group ("Private"), chosen by the
 * "type" extra the caller has to supply. The type sets the title, the list from GroupInfo and the
 * type passed on to the search screen. A chosen id is returned with type 1. For meetings, the
 * tapped item and the search result must both first pass the same server check used by the
 * forwarding screen, so the id is only returned once the server replies with a body other than
 * "0".
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.ui.TemplateTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ForwardMessage_Group_Activity extends BaseActivity {
    private TemplateTitle title;
    private LinearLayout search_btn;
    private ListView forward_group_list;
    private List<ProfileSummary> list;
    private ProfileSummaryAdapter adapter;
    /**
     * Read in onCreate and compared with equals throughout, so it must be present; any value other
     * than "Public" is handled as a private group.
     */
    private String type;
    private final  int FORWARD_MESSAGE=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_message_group);
        type=getIntent().getStringExtra("type");
        // initData runs first because the adapter built in initView takes the list it loads.
        initData();
        initView();
    }

    private void initView() {
        title= findViewById(R.id.forward_group_title);
        if (type.equals("Public")){
            title.setTitleText(getResources().getString(R.string.forward_message_meet_title));
        }else {
            title.setTitleText(getResources().getString(R.string.forward_message_group_title));
        }
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_btn= findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ForwardMessage_Group_Activity.this,SearchEditTextActivity.class);
                if (type.equals("Public")){
                    intent.putExtra("type","Public");
                }else {
                    intent.putExtra("type","Private");
                }
                startActivityForResult(intent, FORWARD_MESSAGE);
            }
        });
        forward_group_list= findViewById(R.id.forward_group_list);
        adapter=new ProfileSummaryAdapter(this,R.layout.item_profile_summary,list);
        forward_group_list.setAdapter(adapter);
        forward_group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so the tap position indexes the list directly.
                String identify=list.get(position).getIdentify();
                if (type.equals("Public")){
                    isHaveMeeting(identify);
                }else {
                    Intent data=new Intent();
                    data.putExtra("id",identify);
                    data.putExtra("type",1);
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });

    }
    private void initData() {
        list= GroupInfo.getInstance().getGroupListByType(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case FORWARD_MESSAGE:
                if (data!=null){
                    // A meeting picked through search gets the same server check as one tapped in
                    // the list.
                    if (type.equals("Public")){
                        //注意此处判断所有转发到会议的信息，都需要判断是否在会议中
                        isHaveMeeting(data.getStringExtra("id"));
                    }else {
                        Intent data1=new Intent();
                        data1.putExtra("id",data.getStringExtra("id"));
                        data1.putExtra("type",1);
                        setResult(RESULT_OK,data1);
                        finish();
                    }
                }
                break;
        }
    }
    /**
     * 判断改会议是否存在
     * @param group_id
     */
    private void isHaveMeeting(final String group_id) {
        // Posts the same isHaveMeet query as the forwarding screen. A body other than exactly "0"
        // returns the id with type 1 and closes. "0" shows the meeting-ended toast and keeps the
        // picker open, and a network error shows a retry toast.
        OkHttpUtils.post().url(MyUrlConnection.tokenUrl)
                .addHeader("uid", UserInfo.getInstance().getUid())
                .addParams("mod", MyUrlConnection.isHaveMeet)
                .addParams("uid", UserInfo.getInstance().getUid())
                .addParams("groupid",group_id).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ForwardMessage_Group_Activity.this,"转发失败，请重试一次！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!response.equals("0")) {
                    Intent data1 = new Intent();
                    data1.putExtra("id", group_id);
                    data1.putExtra("type", 1);
                    setResult(RESULT_OK, data1);
                    finish();
                } else {
                    Toast.makeText(ForwardMessage_Group_Activity.this,"该会议已结束，无法转发！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
