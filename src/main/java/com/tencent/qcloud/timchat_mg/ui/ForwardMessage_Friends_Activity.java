/*
 * Friend picker for forwarding: it shows the cached friends sorted into friend groups in an
 * expandable list and returns the tapped friend's identifier with type 0, which the caller reads
 * as a C2C destination. A search screen can be opened instead, and whatever id it returns is
 * passed back with type 0 in the same way. Group headers expand and collapse through a custom
 * click handler.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter1;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.List;
import java.util.Map;

public class ForwardMessage_Friends_Activity extends BaseActivity {
    private TemplateTitle forward_friends_title;
    private LinearLayout search_btn;
    private ExpandableListView forward_friends_groupList;
    private ExpandGroupListAdapter1 mGroupListAdapter;
    /**
     * Friend lists keyed by friend-group name; the child lookup indexes it with the names from
     * FriendshipInfo's groups list.
     */
    private Map<String, List<FriendProfile>> friends;
    /**
     * Request code for the search screen; onActivityResult matches on it.
     */
    private final  int FORWARD_MESSAGE=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_message__friends);
        initView();
    }

    private void initView() {
        forward_friends_title= findViewById(R.id.forward_friends_title);
        forward_friends_title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_btn= findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ForwardMessage_Friends_Activity.this,SearchEditTextActivity.class);
                intent.putExtra("type","C2C");
                startActivityForResult(intent, FORWARD_MESSAGE);
            }
        });
        forward_friends_groupList= findViewById(R.id.forward_friends_groupList);
        friends=FriendshipInfo.getInstance().getFriends();
        mGroupListAdapter=new ExpandGroupListAdapter1(ForwardMessage_Friends_Activity.this,FriendshipInfo.getInstance().getGroups(),friends, false);
        forward_friends_groupList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so the toggle here is the only one,
                // and expandGroup's false argument expands without animation.
                if(parent.isGroupExpanded(groupPosition)){
                    parent.collapseGroup(groupPosition);
                }
                else{
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });
        forward_friends_groupList.setAdapter(mGroupListAdapter);
        forward_friends_groupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the tap through the group name at groupPosition, then the child list
                // for that name; this depends on getGroups returning groups in the same order the
                // adapter shows.
                String identity=friends.get( FriendshipInfo.getInstance().getGroups().get(groupPosition)).get(childPosition).getIdentify();
                Intent data=new Intent();
                data.putExtra("id",identity);
                // Type 0 is the code the forwarding screen maps to a C2C conversation.
                data.putExtra("type",0);
                setResult(RESULT_OK,data);
                finish();
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case FORWARD_MESSAGE:
                // Any returned data is relayed whatever the result code, with the id copied over
                // and type 0 added before closing.
                if (data!=null){
                    Intent data1=new Intent();
                    data1.putExtra("id",data.getStringExtra("id"));
                    data1.putExtra("type",0);
                    setResult(RESULT_OK,data1);
                    finish();
                }
                break;
        }
    }
}
