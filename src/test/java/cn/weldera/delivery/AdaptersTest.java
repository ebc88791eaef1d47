/*
 * Robolectric tests that put each list adapter into a RecyclerView inside a running activity and
 * lay it out at 1000 × 5000 pixels. They then check the rows it binds and the callbacks its taps
 * fire. Taps are collected in the clicks field, which starts empty in each test because JUnit
 * makes a new instance for each test method. A final test checks that response beans read their
 * JSON, including the keys switch and class.
 */
package cn.weldera.delivery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.weldera.delivery.Adapter.FenLieAdapter;
import cn.weldera.delivery.Adapter.KongJianAdapter;
import cn.weldera.delivery.Adapter.NewsInfoAdapter;
import cn.weldera.delivery.Adapter.SelectAdapter;
import cn.weldera.delivery.Adapter.ShoppingAdapter;
import cn.weldera.delivery.Adapter.TuiJianAdapter;
import cn.weldera.delivery.Adapter.VideoAdapter;
import cn.weldera.delivery.NetWork.respond.FenLeiData;
import cn.weldera.delivery.NetWork.respond.GetHkaListData;
import cn.weldera.delivery.NetWork.respond.GetMockData;
import cn.weldera.delivery.NetWork.respond.HomeData;
import cn.weldera.delivery.NetWork.respond.KongJianData;
import cn.weldera.delivery.UI.Main.RegProgramme.InfosZiXUnActivity;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final List<Object> clicks = new ArrayList<>();
    private Activity act;
    private final Gson gson = new Gson();

    @Before
    public void up() {
        // The adapters and views need an activity as their context. setup takes it through create,
        // start and resume.
        act = Robolectric.buildActivity(InfosZiXUnActivity.class).setup().get();
    }

    /** Shows the adapter in a laid-out list, as a screen would; returns the list. */
    private RecyclerView list(RecyclerView.Adapter<?> a) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(a);
        // Attaching the list gives it a window. The explicit measure and layout then create view
        // holders for the rows that fit, since no frame is drawn in a test.
        act.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    private static View row(RecyclerView rv, int pos) {
        // Only laid-out rows have a holder, so pos must be a row that fits within the 5000 px
        // height.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void videoRowsShowNamesAndReportTaps() {
        VideoAdapter a = new VideoAdapter(act, (p, v) -> clicks.add(p));
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        for (String name : new String[]{"插花入门", "花束包装"}) {
            HashMap<String, String> m = new HashMap<>();
            // The url uses the number of entries so far, so the two entries get distinct links.
            m.put("url", "https://v.example/" + data.size() + ".mp4");
            m.put("name", name);
            data.add(m);
        }
        a.setDatas(data);
        RecyclerView rv = list(a);
        assertEquals(2, a.getItemCount());
        assertEquals("花束包装", GoodsTest.text(row(rv, 1), R.id.tv_video_title));
        row(rv, 1).findViewById(R.id.ll_video).performClick();
        assertEquals(Arrays.asList(1), clicks);
    }

    @Test
    public void notificationAdaptersShowOneRow() {
        // Both adapters get null as their second argument and are still expected to show exactly
        // one "系统通知" row.
        for (RecyclerView.Adapter<?> a : Arrays.asList(new TuiJianAdapter(act, null), new NewsInfoAdapter(act, null))) {
            RecyclerView rv = list(a);
            assertEquals(1, rv.getChildCount());
            assertEquals("系统通知", GoodsTest.text(row(rv, 0), R.id.tv_title));
        }
    }

    @Test
    public void selectFramesEntriesWithSpacers() {
        RecyclerView rv = list(new SelectAdapter(act, new ArrayList<>(Arrays.asList("红", "黄", "蓝"))));
        // Three entries appear as five rows, with an empty spacer before and after them, so entry
        // n sits at position n + 1.
        assertEquals(5, rv.getChildCount());
        assertEquals("", GoodsTest.text(row(rv, 0), R.id.tv_item));
        assertEquals("黄", GoodsTest.text(row(rv, 2), R.id.tv_item));
        assertEquals("", GoodsTest.text(row(rv, 4), R.id.tv_item));
        assertEquals(2 * row(rv, 2).getHeight(), row(rv, 4).getHeight());
    }

    @Test
    public void pictureCardsReportTappedPosition() {
        KongJianAdapter k = new KongJianAdapter(act, (p, v) -> clicks.add("k" + p));
        // The data is parsed from JSON the way a response would be, with only the image fields
        // set.
        k.setDatas(gson.fromJson("{\"result\":{\"categoryInfo\":[{\"slipImage\":\"a.png\"},{\"slipImage\":\"b.png\"}]}}",
                KongJianData.class).getResult().getCategoryInfo());
        FenLieAdapter f = new FenLieAdapter(act, (p, v) -> clicks.add("f" + p));
        f.setDatas(gson.fromJson("{\"result\":{\"commodityClassInfo\":[{\"image\":\"a.png\"},{\"image\":\"b.png\"},{\"image\":\"c.png\"}]}}",
                FenLeiData.class).getResult().getCommodityClassInfo());
        RecyclerView kr = list(k);
        assertEquals(2, kr.getChildCount());
        row(kr, 1).findViewById(R.id.cl_context).performClick();
        RecyclerView fr = list(f);
        assertEquals(3, fr.getChildCount());
        row(fr, 2).findViewById(R.id.cl_context).performClick();
        // The prefix tells which adapter fired, k for the first and f for the second, and the
        // order follows the taps.
        assertEquals(Arrays.asList("k1", "f2"), clicks);
    }

    @Test
    public void shoppingRelaysOptionTaps() {
        RecyclerView rv = list(new ShoppingAdapter(act, (item, id) -> clicks.add(item + id)));
        RecyclerView tags = row(rv, 0).findViewById(R.id.rv_item);
        // The options are a nested RecyclerView inside the first row, and each tag is a bare
        // TextView.
        assertEquals(4, tags.getAdapter().getItemCount());
        View tag = row(tags, 2);
        assertEquals("33枝", ((TextView) tag).getText().toString());
        tag.performClick();
        // The callback gets the tag text and its index, so tapping the third tag records "33枝2".
        assertEquals(Arrays.asList("33枝2"), clicks);
    }

    @Test
    public void beansReadTheirJson() {
        // The JSON key switch is read back through getSwitchX, and class through getClassX below.
        assertEquals("1", gson.fromJson("{\"switch\":\"1\",\"url\":\"u\"}", GetMockData.class).getSwitchX());
        KongJianData.ResultBean.CategoryInfoBean c = gson.fromJson("{\"state\":true,\"result\":{\"categoryInfo\":"
                + "[{\"class\":\"living\",\"name\":\"客厅\"}]}}", KongJianData.class).getResult().getCategoryInfo().get(0);
        assertEquals("living客厅", c.getClassX() + c.getName());
        HomeData.DataBean h = gson.fromJson("{\"status\":1,\"data\":{\"total\":\"1\",\"list\":"
                + "[{\"goodsName\":\"玫瑰\",\"money\":9.5}]}}", HomeData.class).getData();
        // Fields are joined into one string so a single assert checks all three.
        assertEquals("1玫瑰9.5", h.getTotal() + h.getList().get(0).getGoodsName() + h.getList().get(0).getMoney());
        GetHkaListData s = gson.fromJson("{\"error_code\":7,\"result\":{\"data\":"
                + "[{\"symbol\":\"00700\",\"high_52week\":\"420\"}]}}", GetHkaListData.class);
        GetHkaListData.ResultBean.DataBean d = s.getResult().getData().get(0);
        assertEquals("7 00700 420", s.getError_code() + " " + d.getSymbol() + " " + d.getHigh_52week());
    }
}
