/*
 * Drives a settings screen. onCreate inflates the layout, shows the current cache size, and
 * registers this activity as the click listener for the back arrow and seven rows, all routed
 * through one onClick switch. Rows open the agreement screen, toast the app version or a fixed
 * update message, or open a confirmation dialog. That dialog's positive button either clears the
 * cache and refreshes its size, or signs the user out and moves to LoginActivity. The cache-size
 * label is the only view field rewritten after onCreate.
 */
package cn.weldera.delivery.UI.Main.Member;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.Login.LoginActivity;
import cn.weldera.delivery.UI.View.MyCancelDialog;
import cn.weldera.delivery.utils.DataCleanManager;
import cn.weldera.delivery.utils.PreferencesUtil;
import cn.weldera.delivery.utils.PreferencesUtils;

public class SeetingActivity extends BasicActivity {
    private TextView tv_title;


    private TextView tv_cache_size;

    /**
     * Reads the total cache size through DataCleanManager and writes it to the label. Any
     * exception is printed and leaves the label's previous text unchanged, including a null label
     * if this runs before onCreate looks it up.
     */
    private void showTotalCacheSize() {
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_cache_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // One Intent variable is shared by the navigation cases; the cases that open dialogs or
        // toasts leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_privacy:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            // This row opens the same PrivacyActivity as ll_privacy.
            case R.id.ll_account_setting:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_guanyu:
                // Appends the app's version name from the manifest, e.g. "版本:1.0".
                String text = getResourcesString(R.string.app_name)
                        + "版本:";
                // If the package lookup fails, the toast still appears, showing the app name and
                // the "版本:" label with no version after them.
                try {
                    text += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                showToast(text);
                break;
            case R.id.ll_cache_size:
                // The positive action clears the cache first and then measures it again, so the
                // label shows the size after clearing rather than the old value.
                new MyCancelDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                showTotalCacheSize();
                            }
                        })
                        .show();

                break;
            case R.id.ll_update:
                // Shows a fixed message; no version check happens here.
                showToast("已经是最新版本了");
                break;
            case R.id.ll_zhuxaio:
                new MyCancelDialog(this).builder()
                        .setTitle("注销")
                        .setMsg("是否注销此账号")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This branch writes is_login as "false" before calling logout, a
                                // step the ll_logout branch leaves out. Both branches then start
                                // LoginActivity and finish this screen, so going back from the
                                // login screen does not reopen settings.
                                PreferencesUtils.putString(SeetingActivity.this, "is_login", "false");
                                PreferencesUtil.logout(SeetingActivity.this);
                                startActivity(new Intent(SeetingActivity.this, LoginActivity.class));
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.ll_logout:
                new MyCancelDialog(this).builder()
                        .setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PreferencesUtil.logout(SeetingActivity.this);
                                startActivity(new Intent(SeetingActivity.this, LoginActivity.class));
                                finish();
                            }
                        })
                        .show();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so every findViewById below can resolve. tv_cache_size is looked
        // up before showTotalCacheSize runs, because that method writes to it.
        setContentView(R.layout.activity_seeting);
        setSystemBarHeight();
        setSystemBarColor(getDrawable(R.drawable.bg_star_end));
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_cache_size);
        showTotalCacheSize();
        setBlackTextStatusBar(false);
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_account_setting).setOnClickListener(this);
        findViewById(R.id.ll_zhuxaio).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);

    }
}
