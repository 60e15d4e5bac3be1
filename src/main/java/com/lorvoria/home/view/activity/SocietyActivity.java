/*
 * Hosts a single SocietyFragment directly in the window's content area, with no layout of its own.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;

import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.fragment.SocietyFragment;

/**
 * 社会服务 (MoreActivity's module "4"): shows SocietyFragment, which draws its own tabs.
 */
public class SocietyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SocietyFragment()).commit();
        }
    }
}
