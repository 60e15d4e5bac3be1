/*
 * Opens a screen that only shows the activity_prescriptio layout and calls ButterKnife.bind. It
 * takes no extras and has no fields or further logic.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;

public class SharePrescriptionActivity extends BaseActivity {


    public static void startSharePrescriptionActivity(Context context){
        Intent intent=new Intent(context, SharePrescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptio);
        ButterKnife.bind(this);
    }
}
