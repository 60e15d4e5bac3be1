/*
 * Shows the activity_person_signedon layout and nothing else. startPersonSignedOnActivity opens it
 * from any Context with a plain explicit intent carrying no extras.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvoria.R;

public class PersonSignedOnActivity extends AppCompatActivity {
    public static void startPersonSignedOnActivity(Context context){
        Intent intent = new Intent(context,PersonSignedOnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_signedon);
    }
}
