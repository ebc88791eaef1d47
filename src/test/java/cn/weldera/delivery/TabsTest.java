/*
 * Checks the main screen's tabs against the shop server that TestShop starts before each test and
 * stops after it. Each test first calls open, which builds MainActivity into the shared main field
 * and taps a tab. The other helpers read that field. They bind rows by hand, follow the next
 * started activity and type into the flower search. The tests cover the category, flower-language
 * and brand lists, search filtering, the side letter bar, and behaviour when the shop is down,
 * plus the pinyin initial helper.
 */
package cn.weldera.delivery;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.UI.Main.MainActivity;
import cn.weldera.delivery.UI.Main.Publication.ChangJiaInfoActivity;
import cn.weldera.delivery.UI.Main.Shopping.HuaYuInfoActivity;
import cn.weldera.delivery.utils.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Set by open; row, texts, next and search all read it, so open must run first in each test.
     */
    private MainActivity main;

    @Before public void up() throws Exception { TestShop.start(); }
    @After public void down() throws Exception { TestShop.stop(); }

    // starts the app, taps the tab; its list must be the one shown
    private RecyclerView open(int tab, int list) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Idling runs work the tab click posted, so the tab's list is laid out before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(list).isShown());
        return main.findViewById(list);
    }

    // a row as the list binds it (the lists are taller than the screen)
    private View row(int list, int i) {
        RecyclerView rv = main.findViewById(list);
        // A fresh holder of view type 0 is bound to position i outside layout, so rows below the
        // screen can be read too; the lists are assumed to use that single view type.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    private TextView text(int list, int i, int id) { return row(list, i).findViewById(id); }

    private List<String> texts(int list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = main.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(list, i, id).getText().toString());
        return out;
    }

    /**
     * Building the next activity from the intent actually fired keeps its extras, such as the
     * brand id.
     */
    private Activity next(Class<? extends Activity> cls) {
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    private int goods(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // The goods list loads from the shop asynchronously, so its count is read only once it is
        // non-zero.
        TestShop.until(() -> rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter().getItemCount();
    }

    private void search(String s) {
        ((EditText) main.findViewById(R.id.et_search_hy)).setText(s);
        main.findViewById(R.id.tv_send).performClick();
    }

    @Test public void categoryTab() throws Exception {
        open(R.id.cl_qrcode, R.id.rv_fenlei);
        // Before any tap, the right list shows the first category's items.
        assertEquals(asList("爱情鲜花", "生日鲜花", "开业花篮", "绿植盆栽"), texts(R.id.recyclerview_category, R.id.tv_name));
        assertEquals(asList("红玫瑰", "粉玫瑰", "香槟玫瑰"), texts(R.id.rv_fenlei, R.id.tv_name));
        // Selecting category 2 turns its name white and the others black, and swaps the right list
        // to that category's items.
        row(R.id.recyclerview_category, 2).performClick();
        assertEquals(Color.WHITE, text(R.id.recyclerview_category, 2, R.id.tv_name).getCurrentTextColor());
        assertEquals(Color.BLACK, text(R.id.recyclerview_category, 0, R.id.tv_name).getCurrentTextColor());
        assertEquals(asList("开业花篮", "祝寿花篮", "庆典花篮"), texts(R.id.rv_fenlei, R.id.tv_name));
        row(R.id.rv_fenlei, 1).performClick();
        Activity a = next(ChangJiaInfoActivity.class);
        // The chosen item opens the brand page with the id the shop gave it as a string extra.
        assertEquals("208", a.getIntent().getStringExtra("id"));
        assertEquals(1, goods(a));
    }

    @Test public void flowerLanguageTab() {
        open(R.id.cl_shopping, R.id.rv_huayu);
        List<String> all = asList("玫瑰", "百合", "康乃馨", "向日葵", "郁金香");
        assertEquals(all, texts(R.id.rv_huayu, R.id.tv_title));
        // Leading and trailing spaces are expected to be ignored by the search.
        search(" 康乃馨 ");
        assertEquals(asList("康乃馨"), texts(R.id.rv_huayu, R.id.tv_title));
        row(R.id.rv_huayu, 0).performClick();
        Activity a = next(HuaYuInfoActivity.class);
        assertEquals("康乃馨", ((TextView) a.findViewById(R.id.tv_hy_title)).getText().toString());
        assertEquals("适合人群: 送母亲", ((TextView) a.findViewById(R.id.tv_renqun)).getText().toString());
        assertEquals("花语: 母爱、感恩", ((TextView) a.findViewById(R.id.tv_huayu)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_content)).getText().toString().startsWith("康乃馨是母亲节"));
        assertTrue(a.getIntent().getStringExtra("pic").endsWith("/uploads/huayu/kangnaixin.jpg"));
    }

    @Test public void searchRules() {
        open(R.id.cl_shopping, R.id.rv_huayu);
        List<String> all = texts(R.id.rv_huayu, R.id.tv_title);
        // A query that matches nothing leaves the list empty, and an empty query brings back every
        // flower.
        search("菊");
        assertEquals(0, texts(R.id.rv_huayu, R.id.tv_title).size());
        search("");
        assertEquals(all, texts(R.id.rv_huayu, R.id.tv_title));
        // The match is on any part of the title, so the character at the end of a name still finds
        // it.
        search("香");
        assertEquals(asList("郁金香"), texts(R.id.rv_huayu, R.id.tv_title));
        // Leaving the tab and coming back is expected to clear the filter.
        main.findViewById(R.id.cl_home).performClick();
        main.findViewById(R.id.cl_shopping).performClick();
        assertEquals(all, texts(R.id.rv_huayu, R.id.tv_title));
    }

    @Test public void brandsTab() throws Exception {
        RecyclerView rv = open(R.id.cl_reservation, R.id.rv_changjia);
        TestShop.until(() -> rv.getAdapter().getItemCount() > 0);
        // Brands are ordered by the pinyin initial of their name, not by the order the shop sends
        // them.
        assertEquals(asList("爱花", "百花园", "博艺", "芳草集", "花语", "绿野花艺", "玫瑰庄园", "田园花艺", "鲜花坊", "紫藤花舍"),
                texts(R.id.rv_changjia, R.id.tv_name));
        // Each row carries its initial, but only the first row of a letter group shows it: row 2
        // repeats row 1's B, so it is the only one of rows 0 to 3 that is hidden.
        assertEquals(asList("A", "B", "B", "F", "H", "L", "M", "T", "X", "Z"), texts(R.id.rv_changjia, R.id.tv_index));
        for (int i : new int[] {0, 1, 2, 3})
            assertEquals(i != 2, text(R.id.rv_changjia, i, R.id.tv_index).getVisibility() == View.VISIBLE);
        // The tap target is the row's content area, not the whole item view.
        row(R.id.rv_changjia, 1).findViewById(R.id.ll_content).performClick();
        Activity a = next(ChangJiaInfoActivity.class);
        assertEquals("304", a.getIntent().getStringExtra("id"));
        assertEquals("百花园", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, goods(a));
    }

    private void touch(View bar, int action, int letter) {
        // The bar is treated as 27 equal slots and the touch lands mid-slot; with a 540-pixel bar,
        // letter 1 is at 540 × 1.5 / 27 = 30.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, bar.getHeight() * (letter + .5f) / 27, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void letterBarJumps() throws Exception {
        RecyclerView rv = open(R.id.cl_reservation, R.id.rv_changjia);
        TestShop.until(() -> rv.getAdapter().getItemCount() > 0);
        View bar = main.findViewById(R.id.side_letter_bar);
        TextView overlay = main.findViewById(R.id.tv_letter_overlay);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        touch(bar, MotionEvent.ACTION_DOWN, 1);
        assertEquals("B", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Touching B scrolls so the first B brand, at position 1, is the first fully visible row.
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals("百花园", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // C has no brand, so the overlay shows C but the list stays where B put it.
        touch(bar, MotionEvent.ACTION_MOVE, 2);
        assertEquals("C", overlay.getText().toString());
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        touch(bar, MotionEvent.ACTION_UP, 2);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test public void brandsShopDown() throws Exception {
        // The server is stopped before the screen opens, so the brand request fails and its
        // exception text is shown as a toast.
        TestShop.stop();
        RecyclerView rv = open(R.id.cl_reservation, R.id.rv_changjia);
        TestShop.until(() -> ShadowToast.showedToast(
                "java.net.ConnectException: Failed to connect to backend.brands.example/127.0.0.1:443"));
        assertEquals(0, rv.getAdapter().getItemCount());
        // With an empty list, touching the letter bar must not crash.
        touch(main.findViewById(R.id.side_letter_bar), MotionEvent.ACTION_DOWN, 1); // no brands: no crash
    }

    @Test public void pinyinInitials() {
        // Latin letters are kept upper-cased, any other non-Chinese character becomes '#', and an
        // empty string also gives "#".
        assertEquals("MGZY", HanziToPinyin.getAlpha("玫瑰庄园"));
        assertEquals("ROSEH", HanziToPinyin.getAlpha("Rose花"));
        assertEquals("#", HanziToPinyin.getAlpha("1"));
        assertEquals("#Z", HanziToPinyin.getAlpha("★紫"));
        assertEquals("#", HanziToPinyin.getAlpha(""));
    }
}
