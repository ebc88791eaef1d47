/*
 * Drives the category list, goods detail, order list and info screens under Robolectric against
 * TestShop, which each test starts before it runs and stops after. Screens are launched by open
 * with string extras, list rows are bound straight from the adapter by row, and started screens
 * are checked by next, which pops the activity's next started intent. Answers arrive
 * asynchronously and the refresh layout runs on looper time, so waiting combines advancing the
 * main looper's clock through idle with TestShop.until conditions. Purchases go through buy, whose
 * results are read back from MMkv storage and from the orders screen.
 */
package cn.weldera.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import cn.weldera.delivery.UI.Main.Home.GoodsDetail2Activity;
import cn.weldera.delivery.UI.Main.Home.ShenFenActivity;
import cn.weldera.delivery.UI.Main.Member.DingDanActivity;
import cn.weldera.delivery.UI.Main.Member.ItemFragment;
import cn.weldera.delivery.UI.Main.Publication.ChangJiaInfoActivity;
import cn.weldera.delivery.UI.Main.RegProgramme.InfosZiXUnActivity;
import cn.weldera.delivery.utils.MMkvUtils;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Every test begins with the shop running; the failure test stops it itself in its first
     * round.
     */
    @Before
    public void up() throws Exception {
        TestShop.start();
    }

    @After
    public void down() throws Exception {
        TestShop.stop();
    }

    /**
     * Extras are read as key/value pairs, so ("id", "593", "title", "鲜花") puts id=593 and
     * title=鲜花, while an odd count throws ArrayIndexOutOfBoundsException at the last key. setup
     * runs the activity through create, start, resume and visible before it is returned.
     */
    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Each call consumes one started intent. If nothing was started, getComponent is called on
     * null and throws NullPointerException instead of a clear failure.
     */
    static Intent next(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Binds row pos of the list's adapter as RecyclerView does. */
    static View row(RecyclerView rv, int pos) {
        // The holder is new and never attached to rv, so its itemView is not one of rv's children;
        // clicks on it still run whatever listeners the adapter set while creating and binding it.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if v has no
     * view with that id.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Runs everything posted or delayed on the main looper within the next s seconds of its clock.
     */
    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** Lets the refresh layout's animations and finish delays run, then waits for n goods, first two titles given. */
    private static void shows(RecyclerView rv, int n, String top) throws Exception {
        idle(3);
        // The first two titles are joined with a comma, e.g. "红玫瑰花束11枝,向日葵花篮", so n must be at
        // least 2 for row 1 to bind.
        try {
            TestShop.until(() -> rv.getAdapter().getItemCount() == n
                    && top.equals(text(row(rv, 0), R.id.tv_name) + "," + text(row(rv, 1), R.id.tv_name)));
        } catch (AssertionError e) {
            // Replaces the wait's failure with one naming the wanted count and titles next to the
            // count actually shown.
            throw new AssertionError("want " + n + " goods from " + top + ", shown " + rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void categoryPagesSortsAndOpensDetail() throws Exception {
        ChangJiaInfoActivity a = open(ChangJiaInfoActivity.class, "id", "593", "title", "鲜花");
        assertEquals("鲜花", text(a.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.rv_content);
        RefreshLayout srf = a.findViewById(R.id.srf_content);
        // The default order's first two titles; the list returns to this order after a refresh and
        // after the tv_zonghe tab.
        String byId = "红玫瑰花束11枝,向日葵花篮";
        shows(rv, 10, byId);
        // A load-more adds a second page of 3 (10 to 13), and a refresh drops back to the single
        // first page of 10 before loading more works again.
        srf.autoLoadMore();
        shows(rv, 13, byId);
        srf.autoRefresh();
        shows(rv, 10, byId);
        srf.autoLoadMore();
        shows(rv, 13, byId);
        // re-sorts after a pull-up: page 1 of the new order
        int[] tabs = {R.id.tv_xiaoliang, R.id.ll_jiage, R.id.ll_jiage, R.id.tv_shangp, R.id.tv_zonghe};
        String[] tops = {"绣球花束,百合花束", "郁金香小束,百合花束", "99枝红玫瑰,蓝色妖姬玫瑰", "郁金香小束,蓝色妖姬玫瑰", byId};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            shows(rv, 10, tops[i]);
        }
        // The list is back in byId order here, so row 1 is 向日葵花篮, which must open the detail for
        // id 5.
        row(rv, 1).findViewById(R.id.cl_context).performClick();
        assertEquals("5", next(a, GoodsDetail2Activity.class).getStringExtra("id"));
    }

    @Test
    public void shopDownOrErrorGivesToastsAndNothingToBuy() throws Exception {
        // Round 0 runs with the shop stopped; round 1 answers every request with HTTP 500 and a
        // body whose code is 0.
        for (int round = 0; round < 2; round++) {
            if (round == 0) TestShop.stop(); else TestShop.answerAll(500, "{\"code\":0}");
            // Toasts accumulate across rounds, so each round counts from its own starting total.
            int toasts = ShadowToast.shownToastCount();
            RecyclerView rv = open(ChangJiaInfoActivity.class, "id", "593", "title", "鲜花").findViewById(R.id.rv_content);
            TestShop.until(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals(0, rv.getAdapter().getItemCount());
            // The most recent dialog is the list's loading dialog, which must be closed again
            // after the failure.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertFalse(loading.isShowing());
            GoodsDetail2Activity d = open(GoodsDetail2Activity.class, "id", "4");
            TestShop.until(() -> ShadowToast.shownToastCount() == toasts + 2);
            // The detail failed to load, so tapping buy must open no new dialog.
            d.findViewById(R.id.btn_buy).performClick();
            assertEquals(loading, ShadowDialog.getLatestDialog()); // no parameter dialog
        }
    }

    @Test
    public void detailShowsGoodsDialsAndClosesWhenGone() throws Exception {
        GoodsDetail2Activity d = open(GoodsDetail2Activity.class, "id", "4");
        View v = d.getWindow().getDecorView();
        // A non-empty title marks that the goods answer has been applied.
        TestShop.until(() -> text(v, R.id.tv_title).length() > 0);
        assertEquals("红玫瑰花束11枝", text(v, R.id.tv_title));
        assertTrue(text(v, R.id.tv_price).startsWith("￥168"));
        assertEquals("1/1", text(v, R.id.tv_current));
        // The description is checked from the HTML handed to loadDataWithBaseURL; passing html as
        // the message shows it when either the text or the image address is missing.
        String html = shadowOf((WebView) d.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("11枝红玫瑰") && html.contains("https://images.example/uploads/g4.jpg"));
        // The contact row starts an ACTION_DIAL intent with a tel: number and nothing else.
        d.findViewById(R.id.rl_contact).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());

        // Id 999 is answered as withdrawn: a dialog shows 该商品已下架, and its positive button closes
        // the screen.
        GoodsDetail2Activity gone = open(GoodsDetail2Activity.class, "id", "999");
        TestShop.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals("该商品已下架", text(dlg.getWindow().getDecorView(), R.id.dialog_tv_msg));
        dlg.findViewById(R.id.dialog_tv_positive).performClick();
        assertTrue(gone.isFinishing());
    }

    /**
     * Opens the detail, waits until it has loaded, taps buy, confirms the parameter dialog and
     * then gives 4 seconds of looper time for delayed steps. The activity is returned so the
     * caller can check the screen it started.
     */
    private static GoodsDetail2Activity buy(String id) throws Exception {
        GoodsDetail2Activity d = open(GoodsDetail2Activity.class, "id", id);
        TestShop.until(() -> text(d.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        d.findViewById(R.id.btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.param_tv_confirm).performClick();
        idle(4);
        return d;
    }

    @Test
    public void buyingSavesOrderAndOpensIdentity() throws Exception {
        GoodsDetail2Activity d = buy("4");
        // The purchase is stored under the key "shangpin" and contains the bought goods' title.
        assertTrue(MMkvUtils.getDataString("shangpin").contains("红玫瑰花束11枝"));
        next(d, ShenFenActivity.class);
    }

    @Test
    public void ordersListBothBoughtGoods() throws Exception {
        // Ids 4 and 5 are the two goods named in both below.
        buy("4");
        buy("5");
        DingDanActivity o = open(DingDanActivity.class);
        TabLayout tl = o.findViewById(R.id.tl_my_article_title);
        assertEquals(5, tl.getTabCount());
        Map<String, String> rows = new TreeMap<>();
        // Only ItemFragment pages are counted; each is keyed by its "key" argument, and the
        // TreeMap sorts these keys so toString gives a fixed order. A page with two rows records
        // both titles joined by "+", any other page its row count, e.g. pages 1 and 3 list both
        // goods while pages 2, 4 and 5 record "0".
        for (Fragment f : o.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ItemFragment)) continue;
            RecyclerView rv = f.getView().findViewById(R.id.rv_content);
            int n = rv.getAdapter().getItemCount();
            rows.put(f.getArguments().getString("key"), n == 2 ? text(row(rv, 0), R.id.tv_name) + "+" + text(row(rv, 1), R.id.tv_name) : "" + n);
        }
        String both = "红玫瑰花束11枝+向日葵花篮";
        assertEquals("{1=" + both + ", 2=0, 3=" + both + ", 4=0, 5=0}", rows.toString());
        // Only the selected tab has a custom view: after tab 2 is selected, tab 0's is null and
        // tab 2's reads 未完成.
        assertEquals("全部", text(tl.getTabAt(0).getCustomView(), R.id.tv_tab));
        tl.getTabAt(2).select();
        assertNull(tl.getTabAt(0).getCustomView());
        assertEquals("未完成", text(tl.getTabAt(2).getCustomView(), R.id.tv_tab));
    }

    @Test
    public void infoTabsOneRedAndTiyuAsksIdentity() {
        InfosZiXUnActivity a = open(InfosZiXUnActivity.class, "title", "花艺资讯");
        assertEquals("花艺资讯", text(a.getWindow().getDecorView(), R.id.tv_title));
        // taps and labels pair by index; tv_zonghe is both the tap target and the label of its
        // tab.
        int[] taps = {R.id.ll_jiage, R.id.tv_zonghe, R.id.ll_fengge, R.id.ll_saixuan};
        int[] labels = {R.id.tv_jiage, R.id.tv_zonghe, R.id.tv_fengge, R.id.tv_saixuan};
        int red = a.getColor(R.color.red);
        for (int i = 0; i < 4; i++) {
            a.findViewById(taps[i]).performClick();
            for (int k = 0; k < 4; k++) {
                // After tap i exactly label i is red; the message "i,k" names the pair that
                // failed.
                assertEquals(i + "," + k, k == i, ((TextView) a.findViewById(labels[k])).getCurrentTextColor() == red);
            }
        }
        // The tiyu entry asks through a dialog, and confirming it opens the identity screen.
        a.findViewById(R.id.cl_tiyu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_positive).performClick();
        next(a, ShenFenActivity.class);
    }
}
