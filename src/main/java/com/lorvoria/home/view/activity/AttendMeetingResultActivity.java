/*
 * Started through startAttendMeetingResultActivity, which puts the meeting id, a display title and
 * zc into the intent. onCreate reads them back and routes the three clickable views to onClick.
 * onClick dispatches by view id; any id other than the two handled ones (here only left_back)
 * finishes the activity.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * Registration for a meeting: the user fills the meeting's receipt for themself
 * (AddReceiptActivity) or picks other people to register (SelectOthersActivity, handed zc as the
 * meeting's state).
 */
public class AttendMeetingResultActivity extends BaseActivity implements View.OnClickListener {
    private String id;
    private String zc;

    public static void startAttendMeetingResultActivity(Context context, String id, String title, String zc) {
        Intent intent = new Intent(context, AttendMeetingResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("zc", zc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_meeting_result);
        id = getIntent().getStringExtra("id");
        zc = getIntent().getStringExtra("zc");
        ((TextView) findViewById(R.id.title)).setText("报名");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.left_back).setOnClickListener(this);
        findViewById(R.id.tv_self).setOnClickListener(this);
        findViewById(R.id.tv_others).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_self) {
            // The user's id is read from the "uid" preference and passed as both the first and the
            // last argument to AddReceiptActivity, along with this meeting's id.
            String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
            AddReceiptActivity.startAddReceiptActivity(this, uid, id, "", uid);
        } else if (v.getId() == R.id.tv_others) {
            // zc is passed on unchanged; if the intent had no such extra, it is null here.
            SelectOthersActivity.startSelectOthersActivity(this, id, zc);
        } else {
            finish();
        }
    }
}
