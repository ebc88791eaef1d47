/*
 * Drives single screens through Robolectric with hand-made intents, then checks what the user
 * would see: toasts, saved preferences, view texts and the activity each screen starts next. Login
 * and identity tests submit forms field by field and assert that a failed check saves nothing and
 * keeps the screen open. The avatar test chains MainActivity, UserInfoActivity and the image
 * picker result, and uses TestShop.until to wait for image loads. The last test checks the
 * cache-size formatter against fixed byte counts.
 */
package cn.weldera.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.weldera.delivery.UI.Login.LoginActivity;
import cn.weldera.delivery.UI.Main.Home.DetailsActivity;
import cn.weldera.delivery.UI.Main.Home.ShenFenActivity;
import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.UI.Main.Member.UserInfoActivity;
import cn.weldera.delivery.UI.Main.Shopping.HuaYuInfoActivity;
import cn.weldera.delivery.utils.DataCleanManager;
import cn.weldera.delivery.utils.PreferencesUtil;
import cn.weldera.delivery.utils.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * setup() runs create, start and resume, so the layout is inflated and findViewById works once
     * this returns.
     */
    private static <T extends Activity> T build(Class<T> c, Intent it) {
        return Robolectric.buildActivity(c, it).setup().get();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The toast the button gave, or null.
    private static String press(Activity a, int id) {
        // Clearing first makes the result belong to this click only; if the click shows no toast,
        // the result is null and not an earlier toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String account(Activity a) {
        // Mode 0 is MODE_PRIVATE; the account is null until a login has passed every check.
        return a.getSharedPreferences("user", 0).getString("account", null);
    }

    private static void assertBackFinishes(Activity a) {
        a.findViewById(R.id.tv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginChecksEachFieldThenSavesAndOpensMain() {
        LoginActivity a = build(LoginActivity.class, new Intent());
        // A lone space must count as empty, so the account is expected to be trimmed before the
        // empty check.
        type(a, R.id.et_account, " ");
        type(a, R.id.et_password, "pw");
        assertEquals("请输入账号", press(a, R.id.btn_login));
        type(a, R.id.et_account, "tom");
        type(a, R.id.et_password, "");
        assertEquals("请输入密码", press(a, R.id.btn_login));
        // None of the rejected attempts may save the account, start another screen or close the
        // login screen.
        assertNull(account(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        type(a, R.id.et_password, "pw");
        press(a, R.id.btn_login);
        assertEquals("tom", account(a));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void identityChecksEachFieldThenSaves() {
        ShenFenActivity a = build(ShenFenActivity.class, new Intent());
        type(a, R.id.et_id_number, "1101");
        assertEquals("请输入真实姓名", press(a, R.id.btn_submit));
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_id_number, " ");
        assertEquals("请输入身份证号", press(a, R.id.btn_submit));
        // Before a valid submit the identity state reads as an empty string; after it, it reads
        // "ok".
        assertEquals("", PreferencesUtil.getIdentityState(a));
        assertFalse(a.isFinishing());
        type(a, R.id.et_id_number, "1101");
        assertEquals("提交成功，请等待审核", press(a, R.id.btn_submit));
        assertEquals("ok", PreferencesUtil.getIdentityState(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickedAvatarIsShownAndReachesTheMemberTab() throws Exception {
        // The controller is kept so MainActivity can be paused and resumed later, after the avatar
        // has changed.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        m.findViewById(R.id.cl_member).performClick();
        m.findViewById(R.id.iv_head).performClick();
        // The intent MainActivity fired is passed on so UserInfoActivity gets the same extras.
        UserInfoActivity u = build(UserInfoActivity.class, shadowOf(m).getNextStartedActivity());
        ImageView iv = u.findViewById(R.id.iv_head);
        // The first image arrives asynchronously; it is kept so the wait below can tell when the
        // picked image replaces it.
        TestShop.until(() -> iv.getDrawable() != null);
        Drawable logo = iv.getDrawable();
        iv.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        File f = new File(u.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 7 by 5 PNG is written so the app has an image it can decode from the returned
            // file Uri.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(f);
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        TestShop.until(() -> iv.getDrawable() != null && iv.getDrawable() != logo);
        // The picked Uri is saved as a string under "head".
        assertEquals(uri.toString(), PreferencesUtils.getString(u, "head", null));
        // Pausing and resuming lets MainActivity read the new head before its avatar is tapped
        // again.
        c.pause().resume();
        m.findViewById(R.id.iv_head).performClick();
        assertEquals(uri.toString(), shadowOf(m).getNextStartedActivity().getStringExtra("head"));
    }

    @Test
    public void flowerLanguageShowsItsExtras() {
        HuaYuInfoActivity a = build(HuaYuInfoActivity.class, new Intent().putExtra("pic", "p.jpg")
                .putExtra("title", "红玫瑰").putExtra("renqun", "恋人").putExtra("huayu", "热恋").putExtra("content", "花语故事"));
        // The title appears twice, in the bar and in the body; the group and flower-language texts
        // get label prefixes.
        String[] want = {"红玫瑰", "红玫瑰", "适合人群: 恋人", "花语: 热恋", "花语故事"};
        int[] ids = {R.id.tv_title, R.id.tv_hy_title, R.id.tv_renqun, R.id.tv_huayu, R.id.tv_content};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(a, ids[i]));
        assertBackFinishes(a);
    }

    @Test
    public void detailsLoadsTheUrlUnderItsTitle() {
        String url = "http://www.assurance.example/a.html";
        DetailsActivity a = build(DetailsActivity.class, new Intent().putExtra("url", url).putExtra("title", "服务保障"));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.web_details)).getLastLoadedUrl());
        assertEquals("服务保障", text(a, R.id.tv_title));
        assertBackFinishes(a);
    }

    @Test
    public void cacheSizeText() {
        // Worked pairs: 1023 bytes, under one KB, gives "0K"; 1048575 bytes, one byte short of a
        // megabyte, is still expected as "1.0MB", the same as 1048576.
        String[] want = {"0K", "1.0KB", "12.5KB", "1.0MB", "1.0MB", "1.2MB", "1.0GB"};
        double[] size = {1023, 1024, 12.5 * 1024, (1 << 20) - 1, 1 << 20, 1.2 * (1 << 20), 1 << 30};
        for (int i = 0; i < want.length; i++) assertEquals(want[i], DataCleanManager.getFormatSize(size[i]));
    }
}
