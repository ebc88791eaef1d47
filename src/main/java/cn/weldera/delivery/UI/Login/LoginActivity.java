/*
 * Checks the two fields when the login button is tapped, stores the account through
 * PreferencesUtil and opens MainActivity.
 */
package cn.weldera.delivery.UI.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.utils.PreferencesUtil;

/**
 * Local sign-in: any non-empty account and password; the account is kept as logged in.
 */
public class LoginActivity extends BasicActivity {
    private EditText et_account;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The account is trimmed, so "  " counts as empty. The password is not trimmed, so
                // a password of spaces passes.
                String account = et_account.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                // Only the account is stored. The password is checked only for being non-empty.
                PreferencesUtil.setAccount(this, account);
                startActivity(new Intent(this, MainActivity.class));
                // Finishing takes the login screen off the back stack, so Back from MainActivity
                // does not return here.
                finish();
                break;
        }
    }
}
