/*
 * Checks MainActivity's bottom tab bar, its fragment-type extra across recreation, the back key
 * and permission results, without starting TestShop. CL, TV and FRAG are parallel arrays indexed
 * by tab 0 to 4: the click target, the label and the fragment class expected to be visible.
 * assertTab settles the main looper, then requires exactly five tab fragments with only the
 * expected one visible and only its label in the accent colour.
 */
package cn.weldera.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.Main.Home.HomeFragment;
import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.UI.Main.Member.MemberFragment;
import cn.weldera.delivery.UI.Main.Publication.PublicationFragment;
import cn.weldera.delivery.UI.Main.RegProgramme.RegProgrammeFragment;
import cn.weldera.delivery.UI.Main.Shopping.ShoppingFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index 3, for example, is cl_shopping, tv_shopping and ShoppingFragment, the tab
     * SHOPPING_FRAGMENT is expected to open.
     */
    private static final int[] CL = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
    private static final int[] TV = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
    private static final Class<?>[] FRAG = {HomeFragment.class, PublicationFragment.class,
            RegProgrammeFragment.class, ShoppingFragment.class, MemberFragment.class};

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // The one tab shown and styled as selected, after the app has settled.
    private static void assertTab(MainActivity a, int tab) {
        // Runs pending fragment transactions and posts first, so visibility and colours reflect
        // the last click.
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof BasicFragment)) continue; // Glide adds its own
            tabs++;
            if (f.isVisible()) shown.add(f.getClass());
        }
        // Exactly five, so an extra or missing tab fragment fails as well as a wrong visible one.
        assertEquals(5, tabs);
        // A list holding just the expected class, so two visible tabs also fail.
        assertEquals(Arrays.asList(FRAG[tab]), shown);
        for (int i = 0; i < 5; i++)
            assertEquals(a.getColor(i == tab ? R.color.colorAccent : R.color.color_d2),
                    ((TextView) a.findViewById(TV[i])).getCurrentTextColor());
    }

    @Test
    public void startShowsHomeAndEachTabShowsItsFragment() {
        MainActivity a = start(new Intent());
        assertTab(a, 0);
        // The home tab's search list, held across the tab switches below; searching 玫瑰 leaves one
        // row.
        RecyclerView list = a.findViewById(R.id.rv_huayu);
        ((EditText) a.findViewById(R.id.et_search_hy)).setText("玫瑰");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // Visits every other tab in turn and ends back on home.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            a.findViewById(CL[tab]).performClick();
            assertTab(a, tab);
            if (tab == 3) assertEquals(5, list.getAdapter().getItemCount()); // reShow lists all
        }
    }

    @Test
    public void fragmentExtraShowsThatTabAlsoWhenRecreated() {
        // The extra is expected to select tab 3, and the same tab must be selected again after
        // recreate.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.SHOPPING_FRAGMENT)).setup();
        assertTab(c.get(), 3);
        assertTab(c.recreate().get(), 3);
    }

    @Test
    public void backBringsHomeScreenForward() {
        MainActivity a = start(new Intent());
        // Back must be consumed and start the launcher's home screen while this activity stays
        // open.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
    }

    @Test
    public void permissionsAskedAndAnswered() {
        MainActivity a = start(new Intent());
        // Only camera and storage are granted, so the request with code 1 must include both
        // location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        a.checkPermission();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, req.requestCode);
        assertTrue(Arrays.asList(req.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)));
        // Grants are application-wide, so once location is also granted on top of the earlier two,
        // checkPermission on b asks for nothing.
        MainActivity b = start(new Intent()); // all granted -> nothing asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        b.checkPermission();
        assertNull(shadowOf(b).getLastRequestedPermission());
        ShadowLog.clear();
        // In results 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; with one denial nothing is
        // logged under "err".
        b.onRequestPermissionsResult(1, req.requestedPermissions, new int[]{0, -1, 0, 0});
        assertTrue(ShadowLog.getLogsForTag("err").isEmpty());
        // new int[4] is four zeros, all granted, which logs 权限都授权了.
        b.onRequestPermissionsResult(1, req.requestedPermissions, new int[4]);
        assertEquals("权限都授权了", ShadowLog.getLogsForTag("err").get(0).msg);
        // Request code 111 toasts 1111111 and switches to tab 1.
        b.onRequestPermissionsResult(111, new String[0], new int[0]);
        assertEquals("1111111", ShadowToast.getTextOfLatestToast());
        assertTab(b, 1);
    }
}
