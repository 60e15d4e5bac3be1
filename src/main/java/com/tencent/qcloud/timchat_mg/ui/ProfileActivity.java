/*
 * Shows one contact's profile, which navToProfile opens with an "identify" extra. onCreate hides
 * the delete and chat buttons for the user's own id, then requests that user's dictionary record.
 * On success or failure it calls showProfile, which combines the record (or null) with the profile
 * from the local friend cache. showProfile also wires up remark editing, blacklisting and the
 * group row. Friend operations started by onClick answer through the FriendshipManageView
 * callbacks, which update categoryStr and the group row. categoryStr holds the group as shown on
 * screen, where the default group uses the localized default name and is sent to the presenter as
 * null.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserDic;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.ListPickerDialog;
import com.utils.DialogUtils;
import com.utils.moreImages.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 用户资料页
 */
public class ProfileActivity extends BaseActivity implements FriendshipManageView, View.OnClickListener{

    private LineControllerView person_phone;
    private LineControllerView person_identify;

    /**
     * Matched in onActivityResult, which reads the "category" extra when the result is OK.
     */
    private final int CHANGE_CATEGORY_CODE = 100;
    /**
     * Passed to EditActivity for remark edits; onActivityResult reads the "result" extra back
     * under this code.
     */
    private final int CHANGE_REMARK_CODE = 200;

    private static final String TAG = ProfileActivity.class.getSimpleName();

    private String identify;
    /**
     * The group name currently shown. Compared with the picker choice so that picking the same
     * group changes nothing.
     */
    private String categoryStr;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private ImageView avatar;
    // 当前登录用户
    private String userId;
    private TextView btnDel;
    private TextView btnChat;
    private ImageLoader mImageLoader;
    private ProgressDialog dialog;

    SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            avatar.setImageDrawable(resource);
        }
    };

    /**
     * onCreate reads this extra right away and compares it with the stored login id.
     */
    public static void navToProfile(Context context, String identify){
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("identify", identify);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        btnDel= findViewById(R.id.btnDel);
        btnChat= findViewById(R.id.btnChat);
        identify=getIntent().getStringExtra("identify");
        // The logged-in id comes from SharedPreferences key "id", defaulting to "" when absent.
        userId = (String) SharedPreferencesUtils.getParam(this, "id", "");
        // A user viewing their own profile cannot delete or chat with themselves, so both buttons
        // are hidden.
        if (identify.equals(userId)){
            btnDel.setVisibility(View.GONE);
            btnChat.setVisibility(View.GONE);
        }else {
            btnDel.setVisibility(View.VISIBLE);
            btnChat.setVisibility(View.VISIBLE);
        }
        mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        avatar=findViewById(R.id.avatar);
        // The request sends the token and uid as headers, and "Accept-Encoding: identity" asks for
        // an uncompressed body. The target username is added to the query string.
        OkHttpUtils.get().url(MyUrlConnection.getUserProfile + "?mod=tz_dic&username=" + identify).
                addHeader("token", UserInfo.getInstance().getToken())
                .addHeader("uid", UserInfo.getInstance().getUid())
                .addHeader("Accept-Encoding","identity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is created in onBefore, before the request goes out, so both
                        // onError and onResponse have one to dismiss.
                        dialog= new ProgressDialog(ProfileActivity.this);
                        dialog.setMessage("请求数据");
                        dialog.show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the page still opens from cached data alone. With dic
                        // null, the organisation, phone and fallback-name fields are left as laid
                        // out.
                        showProfile(identify,null);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure is only logged; dic stays null and follows the same path
                        // as a network error.
                        UserDic dic=null;
                        try{
                            dic=new Gson().fromJson(response,UserDic.class);
                        }catch (Exception e){
                            Log.e(TAG, "parse user dic error", e);
                        }
                        showProfile(identify,dic);
                        dialog.dismiss();
                    }
                });

    }

    public void showProfile(final String identify,UserDic dic) {
        //在好友列表中查找资料
        final FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        Log.d(TAG, "show profile isFriend " + (profile != null));
        // Only contacts found in the local friend cache get a filled-in page; for anyone else the
        // method returns before binding any view or listener.
        if (profile == null){
            return;
        }
        setFace(profile.getAvatarUrl());
        final TextView NameTitle= findViewById(R.id.name);
        TextView organization_detail= findViewById(R.id.organization_detail);//支部
        TextView organization_detail2= findViewById(R.id.organization_detail2);//组织
        person_identify= findViewById(R.id.person_identify);//用户名
        person_phone= findViewById(R.id.person_phone);//手机号
        person_identify.setContent(identify);

        if (dic!=null){
            // 支部,Dic1+Dic2+Dic3
            String Dic1 = dic.getDic1();
            String Dic2 = dic.getDic2();
            String Dic3 = dic.getDic3();
            // Non-empty parts are joined with no separator, and TextUtils.isEmpty treats null and
            // "" alike. For example "A", null, "C" gives "AC".
            String zb= (TextUtils.isEmpty(Dic1)?"":Dic1) + (TextUtils.isEmpty(Dic2)?"":Dic2) + (TextUtils.isEmpty(Dic3)?"":Dic3);
            organization_detail.setText(zb);

            // 来源组织,Dydic1+Dydic2+Dydic3
            String Dydic1 = dic.getDydic1();
            String Dydic2 = dic.getDydic2();
            String Dydic3 = dic.getDydic3();
            String zz=(TextUtils.isEmpty(Dydic1)?"":Dydic1) + (TextUtils.isEmpty(Dydic2)?"":Dydic2) + (TextUtils.isEmpty(Dydic3)?"":Dydic3);
            // The source-organisation row is hidden when all three of its parts are empty.
            if (TextUtils.isEmpty(zz)){
                organization_detail2.setVisibility(View.GONE);
            }else {
                organization_detail2.setVisibility(View.VISIBLE);
            }
            organization_detail2.setText(zz);
            //手机号
            String mobile=dic.getMobile();
            person_phone.setContent(mobile);
            //用户姓名
            if (!"".equals(profile.getName())&&profile.getName()!=null){
                NameTitle.setText(profile.getName());
            }else {
                NameTitle.setText(dic.getRealname());
            }
        }

        final LineControllerView remark = findViewById(R.id.remark);//备注名
        remark.setContent(profile.getRemark());
        remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = getString(R.string.profile_remark_edit);
                // Opens the editor on the current remark; saving goes through setRemarkName with
                // the editor's callback. The shown value is updated in onActivityResult.
                EditActivity.navToEdit(ProfileActivity.this,title, remark.getContent(), CHANGE_REMARK_CODE,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String edit, TIMCallBack callBack) {
                                FriendshipManagerPresenter.setRemarkName(profile.getIdentify(), edit, callBack);
                            }
                        },20);
            }
        });
        LineControllerView category = findViewById(R.id.group);
        categoryStr = profile.getGroupName();
        category.setContent(categoryStr);
        LineControllerView blackListView = findViewById(R.id.blackList);
        // Only checking the switch acts; unchecking does nothing. A failure is only logged.
        blackListView.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    List<String> identifies = Collections.singletonList(identify);
                    FriendshipManagerPresenter.addBlackList(identifies, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "add black list error "+s);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            // Exactly one identify was sent, so only the first result is checked.
                            // On success the page closes.
                            if (timFriendResults.get(0).getStatus()== TIMFriendStatus.TIM_FRIEND_STATUS_SUCC){
                                Toast.makeText(ProfileActivity.this,getString(R.string.profile_black_succ),Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置头像
     */
    private void setFace(String avatorUrl){
        // A null or empty URL shows the default head image, and Glide falls back to the same image
        // if loading fails.
        if (avatorUrl!=null&&!avatorUrl.equals("")){
            Glide.with(getApplicationContext())
                    .load(avatorUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.head_other)
                    .into(avatar);
        }else {
            avatar.setImageResource(R.drawable.head_other);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDel:
                // Deletion runs only after the user confirms; the outcome arrives in onDelFriend.
                DialogUtils.groupDialog(this, "是否要删除该好友？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        friendshipManagerPresenter.delFriend(identify);
                    }
                });
                break;
            case R.id.btnChat:
                ChatActivity.closeChat();
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("identify", identify);
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
                break;
            case R.id.group:
                Log.i("group","点击了分组");
                // The first empty group name, which is the default group, is replaced with its
                // display name so the picker can show it. Only the first match is changed.
                final String[] groups = FriendshipInfo.getInstance().getGroupsArray();
                for (int i=0; i<groups.length; ++i){
                    if (groups[i].equals("")){
                        groups[i] = getString(R.string.default_group_name);
                        break;
                    }
                }
                new ListPickerDialog().show(groups, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the group already shown is a no-op, and no request is sent.
                        if (groups[which].equals(categoryStr)) return;
                        // Display names are turned back into server values, with the default name
                        // mapping to null. For example, moving from the default group to "Work"
                        // calls changeFriendGroup(identify, null, "Work"); the result arrives in
                        // onChangeGroup.
                        friendshipManagerPresenter.changeFriendGroup(identify, categoryStr.equals(getString(R.string.default_group_name)) ?null:categoryStr,
                                !groups[which].equals(getString(R.string.default_group_name)) ?groups[which]:null);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rows change only on RESULT_OK; a cancelled edit leaves them as they were.
        if (requestCode == CHANGE_CATEGORY_CODE){
            if (resultCode == RESULT_OK){
                LineControllerView group = findViewById(R.id.group);
                categoryStr = data.getStringExtra("category");
                group.setContent(categoryStr);
            }
        }else if (requestCode == CHANGE_REMARK_CODE){
            if (resultCode == RESULT_OK){
                LineControllerView remark = findViewById(R.id.remark);
                remark.setContent(data.getStringExtra("result"));
            }
        }
    }

    /**********
     * Friendship view
     **********/
    @Override
    public void onAddFriend(TIMFriendStatus status) {
       // Shows the raw status enum name as feedback.
       showToast(status.name());
    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {
        // Only success and unknown statuses give feedback. On success the chat with this contact
        // is closed before the page finishes.
        switch (status){
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, getResources().getString(R.string.profile_del_succeed), Toast.LENGTH_SHORT).show();
                ChatActivity.delFriendToCloseChat(identify);
                finish();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(this, getResources().getString(R.string.profile_del_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String category) {
        LineControllerView group = findViewById(R.id.group);
        // A null category stands for the default group and is turned into its display name before
        // it is shown or stored.
        if (category == null) category = getString(R.string.default_group_name);
        switch (status){
            case TIM_FRIEND_STATUS_SUCC:
                group.setContent(category);
                categoryStr = category;
                FriendshipEvent.getInstance().OnFriendGroupChange();
                Toast.makeText(this, "修改好友分组成功", Toast.LENGTH_SHORT).show();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(this, getString(R.string.change_group_error), Toast.LENGTH_SHORT).show();
                break;
            // For other statuses the row is reset to the default name, but categoryStr keeps its
            // previous value.
            default:
                Toast.makeText(this, getString(R.string.change_group_error), Toast.LENGTH_SHORT).show();
                group.setContent(getString(R.string.default_group_name));
                break;
        }
    }


}
