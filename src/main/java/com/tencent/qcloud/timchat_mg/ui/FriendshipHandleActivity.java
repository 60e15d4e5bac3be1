/*
 * Screen for a pending friend request: it shows the requester's name and message, read from the
 * "name" and "word" extras, and accepts or refuses the request for the "id" extra through
 * FriendshipManagerPresenter. On success it returns RESULT_OK with a boolean "operate" extra, true
 * for accept and false for reject, and closes. On failure it shows a toast and stays open.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

/**
 * 好友处理页面
 */
public class FriendshipHandleActivity extends BaseActivity implements View.OnClickListener {

    private String name;
    /**
     * Identifier of the requesting user, used by both the accept and the refuse calls.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_handle);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        TextView nameTxt = findViewById(R.id.name);
        nameTxt.setText(name);
        String word = getIntent().getStringExtra("word");
        TextView wordTxt = findViewById(R.id.word);
        wordTxt.setText(word);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAgree:
                FriendshipManagerPresenter.acceptFriendRequest(id,new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(FriendshipHandleActivity.this,getString(R.string.operate_fail),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        Intent intent = new Intent();
                        // true tells the caller the request was accepted.
                        intent.putExtra("operate",true);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
                break;
            case R.id.btnReject:
                FriendshipManagerPresenter.refuseFriendRequest(id, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(FriendshipHandleActivity.this,getString(R.string.operate_fail),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        Intent intent = new Intent();
                        // false tells the caller the request was refused; both outcomes use
                        // RESULT_OK, so only this flag tells them apart.
                        intent.putExtra("operate",false);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
                break;
        }
    }
}
