/*
 * Opens a screen that only shows the activity_caoyao layout and calls ButterKnife.bind. It takes
 * no extras and has no fields or further logic.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;

public class ShareCaoyaoActivity extends BaseActivity {

    public static void startShareCaoyaoActivity(Context context){
        Intent intent=new Intent(context, ShareCaoyaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caoyao);
        ButterKnife.bind(this);
    }
}
