/*
 * Checks MainActivity's home tab: banner, marquee and pictures, the two goods rows and their taps,
 * the category entries, and what failed, erroring or late answers do. home starts TestShop before
 * building the activity, and stop runs after each test. Private state is read by reflection: field
 * reads a field declared on the object's own class, glide reads the model of the Glide target
 * stored in a view's tag, and text reads a toast's text from its shadow. names reads laid-out
 * children rather than binding rows, so only rows that fit on screen are counted.
 */
package cn.weldera.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.UI.Main.Home.GoodsDetail2Activity;
import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.UI.Main.Publication.ChangJiaInfoActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp") // the top row's four cards fit
public class HomeTest {
    @After
    public void stop() throws Exception {
        TestShop.stop();
    }

    /**
     * The shop is started before setup, so anything the activity requests while being created
     * finds it running.
     */
    private static Activity home() throws Exception {
        TestShop.start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's exact runtime class, so a field declared on
        // a superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // the address Glide was asked to load into this view
    private static Object glide(View v) throws Exception {
        // If Glide never loaded into v the tag is null, and field throws NullPointerException on
        // it.
        return field(v.getTag(R.id.glide_custom_view_target_tag), "model");
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads laid-out children only, so a row that did not fit on screen is missing from the
        // list.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    private static String tap(Activity a, RecyclerView rv, int i) {
        // Clicks the card of child i and returns the "id" extra of the detail screen it started.
        rv.getChildAt(i).findViewById(R.id.cv_content).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetail2Activity.class.getName(), it.getComponent().getClassName());
        return it.getStringExtra("id");
    }

    @Test
    public void bannerMarqueeAndPictures() throws Exception {
        Activity a = home();
        List<Object> urls = new ArrayList<>();
        // Expected banner addresses come from the app's banner.json asset, in the order of its
        // data array, and must equal the banner's private images list.
        for (JsonElement e : JsonParser.parseReader(new FileReader("src/main/assets/banner.json")).getAsJsonObject().getAsJsonArray("data"))
            urls.add(e.getAsJsonObject().get("picture_url").getAsString());
        View banner = a.findViewById(R.id.banner);
        assertEquals(urls, field(banner, "images"));
        // The first banner page must have been given the first address.
        assertEquals(urls.get(0), glide(((android.view.ViewGroup) banner).getChildAt(0)));
        assertEquals("刘小姐刚刚购买了UCC国际洗衣品牌商品", ((TextView) a.findViewById(R.id.tv_marquee)).getText().toString());
        Set<Object> pics = new HashSet<>();
        // Each of iv_pic_1 to iv_pic_8 is found by reflecting on R.id; a set size of 8 means all
        // eight addresses are distinct.
        for (int i = 1; i <= 8; i++) pics.add(glide(a.findViewById(R.id.class.getField("iv_pic_" + i).getInt(null))));
        assertEquals(8, pics.size());
        for (Object p : pics) assertTrue(p.toString().startsWith("https://img.flowershop.example/uploads/"));
    }

    @Test
    public void goodsRowsAndTaps() throws Exception {
        Activity a = home();
        RecyclerView top = list(a, R.id.rv_top_item), down = list(a, R.id.rv_down_item);
        TestShop.until(() -> top.getAdapter().getItemCount() > 0);
        assertEquals(4, top.getAdapter().getItemCount());
        assertEquals(6, down.getAdapter().getItemCount());
        assertEquals(Arrays.asList("爱你一生", "永恒的爱", "热烈的爱", "阳光常在"), names(top));
        assertEquals(Arrays.asList("温柔相伴", "希望美满", "独一无二", "真心守护", "感恩母亲", "百年好合"), names(down));
        // Top child 2 (热烈的爱) opens id 4 and bottom child 1 (希望美满) opens id 253.
        assertEquals("4", tap(a, top, 2));
        assertEquals("253", tap(a, down, 1));
        // the tab's view built again loads the goods again, each once
        FragmentManager fm = ((MainActivity) a).getSupportFragmentManager();
        Fragment f = fm.getFragments().get(MainActivity.HOME_FRAGMENT);
        // Detach and attach destroy and rebuild the fragment's view; commitNow applies each at
        // once rather than on a later looper pass.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        // The lists are looked up again because the old views went away with the detach.
        RecyclerView top2 = list(a, R.id.rv_top_item), down2 = list(a, R.id.rv_down_item);
        TestShop.until(() -> top2.getAdapter().getItemCount() > 0);
        // Counts of 4 and 6 rather than 8 and 12 show that a rebuilt view replaces the goods
        // instead of appending to them.
        assertEquals(4, top2.getAdapter().getItemCount());
        assertEquals(6, down2.getAdapter().getItemCount());
    }

    private static long toasts(String host) {
        // Counts every toast shown so far in the application whose text contains host.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> text(t).contains(host)).count();
    }

    @Test
    public void failedOrErrorAnswerToastsAndKeepsListsEmpty() throws Exception {
        for (int round = 1; round <= 2; round++) {
            // Round 1 runs with the shop stopped, round 2 answers everything with HTTP 500 and an
            // error body.
            if (round == 1) TestShop.stop(); else TestShop.answerAll(500, "{\"code\":0,\"msg\":\"error\"}");
            // Built without home, so in round 1 the shop is not running.
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Toasts accumulate across rounds, so each host must have toasted once per round so
            // far: once in round 1, twice in round 2. n is a copy of round so the lambda captures
            // an effectively final value.
            int n = round;
            TestShop.until(() -> toasts("www.flowershop.example") == n && toasts("backend.brands.example") == n);
            assertEquals(0, list(a, R.id.rv_top_item).getAdapter().getItemCount());
            assertEquals(0, list(a, R.id.rv_down_item).getAdapter().getItemCount());
            assertEquals(0, list(a, R.id.rv_changjia).getAdapter().getItemCount());
        }
    }

    @Test
    public void answersAfterTheTabsAreGoneCrashNothing() throws Exception {
        CountDownLatch destroyed = new CountDownLatch(1);
        // Every answer is an empty goods and brand list; the latch is released only once the
        // activity has been destroyed.
        TestShop.answerAll(200, "{\"data\":{\"data\":[],\"brand\":[]}}", destroyed); // no goods, no brands
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread are collected here instead of ending the run; the previous
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            destroyed.countDown();
            // Gives background work that answers after the destroy a second to fail.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing to an empty list makes a failure print every collected exception.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    private static String text(Object toast) {
        try {
            // Checked reflection exceptions are wrapped in AssertionError so this can be called
            // from the stream lambda in toasts.
            return String.valueOf(field(Shadow.extract(toast), "text"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void entriesOpenCategoryWithItsGoods() throws Exception {
        Activity a = home();
        // Title and id pairs for ll_1 to ll_8 in order, e.g. ll_1 opens 祝贺 with id 593 and ll_8
        // opens 送祝福 with id 104.
        String[] want = {"祝贺", "593", "开业", "34", "进口", "88", "求婚", "37", "送恋人", "65", "送长辈", "67", "送朋友", "68", "送祝福", "104"};
        for (int i = 0; i < 8; i++) {
            a.findViewById(R.id.class.getField("ll_" + (i + 1)).getInt(null)).performClick();
            Intent it = shadowOf(a).getNextStartedActivity();
            assertEquals(ChangJiaInfoActivity.class.getName(), it.getComponent().getClassName());
            assertEquals(want[2 * i], it.getStringExtra("title"));
            assertEquals(want[2 * i + 1], it.getStringExtra("id"));
            // The category screen is built from the same intent, so it must show the title and
            // load at least one goods row for that id.
            Activity c = Robolectric.buildActivity(ChangJiaInfoActivity.class, it).setup().get();
            assertEquals(want[2 * i], ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
            TestShop.until(() -> list(c, R.id.rv_content).getAdapter().getItemCount() > 0);
        }
    }
}
