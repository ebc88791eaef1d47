/*
 * Tests the member tab of MainActivity and the screens it leads to: identity state, navigation
 * rows, the logout dialogs, the scrolling header, picture results, the settings screen's cache and
 * account rows, and the agreement screen. setUp starts TestShop, builds MainActivity through a
 * controller kept in ctl, taps the member tab and idles the looper, so every test begins on that
 * tab. The helpers work in pairs: tap clicks a view and returns the intent it started, and open
 * checks that intent's target before building that activity. dialogMsg and confirm act on the
 * latest dialog, and account reads the stored account.
 */
package cn.weldera.delivery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.weldera.delivery.UI.Login.LoginActivity;
import cn.weldera.delivery.UI.Main.Home.ShenFenActivity;
import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.UI.Main.Member.DingDanActivity;
import cn.weldera.delivery.UI.Main.Member.PrivacyActivity;
import cn.weldera.delivery.UI.Main.Member.SeetingActivity;
import cn.weldera.delivery.UI.Main.Member.UserInfoActivity;
import cn.weldera.delivery.UI.View.TransActionBar;
import cn.weldera.delivery.UI.View.TransScrollView;
import cn.weldera.delivery.utils.ChoosePictureUtils;
import cn.weldera.delivery.utils.PreferencesUtil;
import cn.weldera.delivery.utils.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Kept so tests can pause and resume the main screen and reach its resume path.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestShop.start();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        main.findViewById(R.id.cl_member).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        TestShop.stop();
    }

    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> c, Intent it) {
        assertEquals(c.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(c, it).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String dialogMsg() {
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_msg));
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_positive).performClick();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Null when no account is stored, which the tests read as logged out.
     */
    private String account() {
        return main.getSharedPreferences("user", 0).getString("account", null);
    }

    /**
     * Each call starts and builds a fresh settings screen from the member tab.
     */
    private SeetingActivity settings() {
        return open(SeetingActivity.class, tap(main, R.id.ll_setting));
    }

    @Test
    public void identityStateShowsOnReturn() throws Exception {
        ImageView head = main.findViewById(R.id.iv_head);
        View state = main.findViewById(R.id.tv_state);
        // A loaded head image marks that the member tab has been filled in.
        TestShop.until(() -> head.getDrawable() != null);
        assertEquals("状态: 未认证", text(state));
        ShenFenActivity id = open(ShenFenActivity.class, tap(main, R.id.ll_item_2));
        // The main screen is paused while the identity form is submitted, so resume below runs the
        // path that changes the state from 未认证 to 审核中.
        ctl.pause();
        ((EditText) id.findViewById(R.id.et_name)).setText("张三");
        ((EditText) id.findViewById(R.id.et_id_number)).setText("1101");
        id.findViewById(R.id.btn_submit).performClick();
        assertTrue(id.isFinishing());
        ctl.resume();
        assertEquals("状态: 审核中", text(state));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The stored head is picked up by the pause and resume, and must then be passed as the
        // "head" extra when the head image is tapped.
        PreferencesUtils.putString(main, "head", "file:///a.png");
        ctl.pause().resume();
        int[] ids = {R.id.iv_setting, R.id.ll_setting, R.id.ll_item, R.id.ll_item_2, R.id.tv_state, R.id.iv_head};
        Class<?>[] to = {SeetingActivity.class, SeetingActivity.class, DingDanActivity.class,
                ShenFenActivity.class, ShenFenActivity.class, UserInfoActivity.class};
        Intent it = null;
        // it keeps the last intent, the one from iv_head.
        for (int i = 0; i < ids.length; i++) assertEquals(to[i].getName(), (it = tap(main, ids[i])).getComponent().getClassName());
        assertEquals("file:///a.png", it.getStringExtra("head"));
    }

    @Test
    public void logoutAsksTwiceThenOpensLogin() {
        // On the member tab logout takes two confirmations: the first asks, the second says the
        // admin account cannot be cancelled; the account is cleared only after the second.
        PreferencesUtil.setAccount(main, "tom");
        main.findViewById(R.id.ll_logout).performClick();
        assertEquals("是否注销此账号", dialogMsg());
        confirm();
        assertEquals("该账号为管理员账号,暂无权限注销", dialogMsg());
        assertEquals("tom", account());
        confirm();
        assertNull(account());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void scrollShowsTitleFadesBarAndPullZooms() {
        TransScrollView sv = main.findViewById(R.id.tsv_item);
        TransActionBar bar = main.findViewById(R.id.actionbar);
        assertEquals(View.GONE, bar.tvTitle.getVisibility());
        assertEquals(0, bar.getBackground().getAlpha());
        // At 48 the title is still hidden with a partly opaque bar, and at 49 it shows, so the
        // switch lies between these two offsets.
        sv.scrollTo(0, 48);
        assertEquals(View.GONE, bar.tvTitle.getVisibility());
        int part = bar.getBackground().getAlpha();
        assertTrue(part > 0 && part < 255);
        sv.scrollTo(0, 49);
        assertEquals(View.VISIBLE, bar.tvTitle.getVisibility());
        // Far past the header the alpha stays at 255.
        sv.scrollTo(0, 5000);
        assertEquals(255, bar.getBackground().getAlpha());
        // Scrolled back to the top so the moves below act as a pull on the header.
        sv.scrollTo(0, 0);
        View header = main.findViewById(R.id.cl_lay_header);
        int h = header.getHeight();
        for (int y : new int[]{100, 300}) sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        assertEquals(h + 100, header.getLayoutParams().height);
        sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
        // After ACTION_UP the header gets back to height h only once the looper has run a second
        // of time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(h, header.getLayoutParams().height);
    }

    private void assertCrop(String uri) {
        // The crop request must carry the picture's address as its data.
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", it.getAction());
        assertEquals(uri, it.getDataString());
    }

    @Test
    public void pictureResultsAskForTheCrop() {
        // The member tab fragment, found at its index in the fragment list.
        Fragment f = main.getSupportFragmentManager().getFragments().get(MainActivity.MEMBER_FRAGMENT);
        // A camera result crops this static address, so it is set first.
        ChoosePictureUtils.imageUri = Uri.parse("file:///s.jpg");
        // A cancelled camera result and a CUT_PHOTO result start nothing.
        f.onActivityResult(ChoosePictureUtils.CAMERA, Activity.RESULT_CANCELED, null);
        f.onActivityResult(ChoosePictureUtils.CUT_PHOTO, Activity.RESULT_OK, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        f.onActivityResult(ChoosePictureUtils.CAMERA, Activity.RESULT_OK, null);
        assertCrop("file:///s.jpg");
        Intent picked = new Intent().setData(Uri.parse("content://gallery/7"));
        // A gallery result whose cursor has no row starts no crop.
        shadowOf(main.getContentResolver()).setCursor(new BaseCursor() { // no row
            public boolean moveToFirst() { return false; }
            public int getColumnIndex(String c) { return 0; }
            public void close() { }
        });
        f.onActivityResult(ChoosePictureUtils.ALBUM, Activity.RESULT_OK, picked);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main.getContentResolver()).setCursor(new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String c) { return 0; }
            public String getString(int i) { return "/a.jpg"; }
            public void close() { }
        });
        f.onActivityResult(ChoosePictureUtils.ALBUM, Activity.RESULT_OK, picked);
        assertCrop("file:///a.jpg");
    }

    @Test
    public void settingsShowsAndClearsCache() throws Exception {
        // 1536 × 1024 = 1,572,864 bytes, which the screen shows as 1.5MB.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "big"))) {
            out.write(new byte[1536 * 1024]);
        }
        SeetingActivity s = settings();
        View size = s.findViewById(R.id.tv_cache_size);
        assertEquals("1.5MB", text(size));
        s.findViewById(R.id.ll_cache_size).performClick();
        // Clearing happens only after the dialog is confirmed, and the size then reads 0K.
        confirm();
        assertEquals("0K", text(size));
    }

    @Test
    public void settingsRowsToastOpenAgreementAndLogOut() {
        SeetingActivity s = settings();
        s.findViewById(R.id.ll_update).performClick();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.ll_guanyu).performClick();
        assertEquals(s.getString(R.string.app_name) + "版本:1.0", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.ll_account_setting).performClick();
        assertEquals(PrivacyActivity.class.getName(), started(s));
        // Each settings screen is fresh, and one confirmation there logs out, unlike the two on
        // the member tab.
        for (int id : new int[]{R.id.ll_zhuxaio, R.id.ll_logout}) {
            SeetingActivity t = settings();
            PreferencesUtil.setAccount(t, "tom");
            t.findViewById(id).performClick();
            confirm();
            assertNull(account());
            assertEquals(LoginActivity.class.getName(), started(t));
            assertTrue(t.isFinishing());
        }
        // The login flag is stored as the string "false".
        assertEquals("false", PreferencesUtils.getString(main, "is_login", null));
    }

    @Test
    public void privacyShowsAgreementAndBackCloses() {
        // Reached from the settings screen's privacy row.
        PrivacyActivity p = open(PrivacyActivity.class, tap(settings(), R.id.ll_privacy));
        assertEquals("用户协议", text(p.findViewById(R.id.tv_title)));
        assertTrue(text(p.findViewById(R.id.tv_user_agreement)).startsWith("本协议为您与"));
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
    }
}
