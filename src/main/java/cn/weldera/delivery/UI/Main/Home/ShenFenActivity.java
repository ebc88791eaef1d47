/*
 * On submit, checks the name and ID-number fields, stores the identity state "ok" through
 * PreferencesUtil and closes.
 */
package cn.weldera.delivery.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.utils.PreferencesUtil;

/**
 * 身份认证: name and ID number; a submit marks the identity as under review ("ok").
 */
public class ShenFenActivity extends BasicActivity {
    private EditText et_name;
    private EditText et_id_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        ((TextView) findViewById(R.id.tv_title)).setText("身份认证");
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        et_id_number = findViewById(R.id.et_id_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Both fields are trimmed first, so input of only spaces is refused with that
                // field's own message.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_id_number.getText().toString().trim())) {
                    showToast("请输入身份证号");
                    return;
                }
                // Only this state string is stored. This screen does not keep the name or ID
                // number entered.
                PreferencesUtil.setIdentityState(this, "ok");
                showToast("提交成功，请等待审核");
                // The screen closes right after the toast, and the toast still shows.
                finish();
                break;
        }
    }
}
