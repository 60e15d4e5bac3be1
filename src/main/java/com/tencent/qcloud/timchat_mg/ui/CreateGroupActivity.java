/*
 * Collects a name and an introduction for a new group of the kind given by the "type" intent
 * extra, then opens ChooseFriendActivity to pick members. When the picker returns OK, the picked
 * string list and both text fields go to GroupManagerPresenter.createGroup. Success opens the new
 * group's chat and closes this screen, and failure shows a toast. Every label and toast uses
 * typeName, which setTitle fills from GroupInfo.getTypeName(type) at the end of onCreate.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.customview.MaxLimitTextWatcher;
import com.tencent.qcloud.timchat_mg.utils.EditTextUtil;
import com.tencent.qcloud.ui.TemplateTitle;

public class CreateGroupActivity extends BaseActivity {

    EditText mInputView;
    EditText input_group_js;//简介
    TextView mAddMembers;
    /**
     * Request code that lets onActivityResult tell the picker's reply apart from other results.
     */
    final private int CHOOSE_MEM_CODE = 100;
    String type;
    private TemplateTitle create_group_actionbar;
    private TextView textview_groupname,textview__groupjs;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup);
        type = getIntent().getStringExtra("type");
        mInputView = findViewById(R.id.input_group_name);
        input_group_js = findViewById(R.id.input_group_js);
        mAddMembers = findViewById(R.id.btn_add_group_member);
        mAddMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are required, and the name is checked first, so an empty name and an
                // empty introduction together produce only the name toast.
                if(mInputView.getText().toString().equals("")){
                    Toast.makeText(CreateGroupActivity.this,"请输入"+typeName+"名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(input_group_js.getText().toString().equals("")){
                    Toast.makeText(CreateGroupActivity.this,"请输入"+typeName+"介绍",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(CreateGroupActivity.this, ChooseFriendActivity.class);
                startActivityForResult(intent, CHOOSE_MEM_CODE);
            }
        });
        // Caps the name at 30 characters and the introduction at 120, with the watcher given this
        // activity as its context.
        mInputView.addTextChangedListener(new MaxLimitTextWatcher(this, mInputView, 30));
        EditTextUtil.setEditTextInputSpace(mInputView);  //对群名称设置禁止随便输入
        input_group_js.addTextChangedListener(new MaxLimitTextWatcher(this, input_group_js, 120));
        EditTextUtil.setEditTextInputSpace(input_group_js);	//对群简介设置禁止随便输入
        setTitle();//设置标题
    }

    private int groupNameMaxLength = 20;
    private int groupJsMaxLength = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code does nothing, so the form stays open with
        // its text kept.
        if (CHOOSE_MEM_CODE == requestCode && resultCode == RESULT_OK) {
            // The member list is read from the picker's "select" extra, and the name and
            // introduction are read again here, so they reflect any edits made before the picker
            // opened.
            GroupManagerPresenter.createGroup(mInputView.getText().toString(), type,input_group_js.getText().toString(),
                    data.getStringArrayListExtra("select"), new TIMValueCallBack<String>() {
                        @Override
                        public void onError(int code, String desc) {
                            // Error code 80001 gets its own message from a string resource, and
                            // every other code gets the generic failure toast.
                            if (code == 80001 ){
                                Toast.makeText(CreateGroupActivity.this, getString(R.string.create_group_fail_because_wording), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(CreateGroupActivity.this, "创建"+typeName+"失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            Toast.makeText(CreateGroupActivity.this, "创建"+typeName+"成功", Toast.LENGTH_SHORT).show();
                            // The string from onSuccess is passed to the chat screen together with
                            // the current name text.
                            ChatActivity.navToChat_group(CreateGroupActivity.this, s, TIMConversationType.Group,true,
                                    mInputView.getText()+"");
                            // Finishing here means that pressing Back in the chat does not return
                            // to this filled-in form.
                            CreateGroupActivity.this.finish();
                        }
                    });
        }
    }
    private void setTitle() {
        // Cached so that later toasts do not need to look the type name up again.
        typeName = GroupInfo.getTypeName(type);
        create_group_actionbar = findViewById(R.id.create_group_actionbar);
        textview_groupname = findViewById(R.id.textview_groupname);
        textview__groupjs = (TextView) findViewById(R.id.textview__groupjs);
        create_group_actionbar.setTitleText("创建"+GroupInfo.getTypeName(type));
        textview_groupname.setText(typeName+"名称：");
        textview__groupjs.setText(typeName+"介绍：");
        mAddMembers.setText("添加"+typeName+"成员");
    }
}
