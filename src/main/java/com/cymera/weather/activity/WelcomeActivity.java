/*
 * Entry screen with two buttons that open RegisterActivity and LoginActivity, leaving this screen
 * on the back stack beneath them. onCreate binds the views before calling initHead, because
 * initHead uses rlAll.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;

public class WelcomeActivity extends BaseActivity {


    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    @Bind(R.id.rl_register)
    RelativeLayout rlRegister;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;

    @OnClick(R.id.rl_register)
    void rl_register() {
        Intent i = new Intent(instance, RegisterActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.rl_login)
    void rl_login() {
        Intent i = new Intent(instance, LoginActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        // Applies only from KitKat up, which also meets the Honeycomb check. It makes the status
        // bar translucent and lays rlAll out full screen behind it, with the immersive flag set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            rlAll.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
