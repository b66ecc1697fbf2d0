/*
 * Login screen with a single name field. On submit the trimmed name is checked, stored through
 * LoginStatusChecker.setUser, and the screen closes.
 */
package com.lannoro.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.util.common.LoginStatusChecker;

/**
 * 登录页：此处没有登录服务，记下输入的用户名即为登录
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText userName = (EditText) findViewById(R.id.login_user_name);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty; it is refused with a
                // toast and the screen stays open.
                String name = userName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(UserLoginActivity.this, R.string.login_empty_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginStatusChecker.setUser(UserLoginActivity.this, name);
                // The screen closes only after the name has been stored.
                finish();
            }
        });
    }
}
