/*
 * Shows the goods of one category, whose id and title arrive as intent extras, in a two-column
 * grid with paged loading and four sort choices. onCreate wires the views and the refresh layout,
 * then loads page 1 with every sort flag at 0. A sort tap recolours the labels, stores new flags
 * through setSortState, clears the list and reloads page 1. A pull-down reloads page 1, and a
 * pull-up fetches the next page with the stored flags. The data list is filled by getInfo's
 * UI-thread step and read by the item click to open the detail screen for a goods id.
 */
package cn.weldera.delivery.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.ShangPinAdapter;
import cn.weldera.delivery.NetWork.respond.ShangPingData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.Main.Home.GoodsDetail2Activity;
import cn.weldera.delivery.utils.JSONUtil;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;

public class ChangJiaInfoActivity extends BasicActivity {
    /**
     * Category id from the launching intent; it goes unchanged into every request URL.
     */
    private String id;
    private TextView tv_title,tv_zonghe,tv_xiaoliang,tv_jiage,tv_shangp;
    private RecyclerView rv_content;
    private ShangPinAdapter adapter;
    private ArrayList<ShangPingData.DataDTOX.DataDTO> data= new ArrayList<>();
    private SmartRefreshLayout srf_content;
    /**
     * Page number used for the next request. It starts at 1, grows with each pull-up and returns to
     * 1 on a pull-down or a re-sort.
     */
    private int page =1;
    /**
     * Sort flags zh, xl, jg, xp are passed to getInfo in this order as defaultOrder, salesOrder,
     * priceOrder and newOrder. All are 0 on first load.
     */
    private int zh=0;
    private int xl=0;
    private int jg=0;
    private int xp=0;
    /**
     * Direction of the price sort: true sends priceOrder 1 with the up arrow, false sends 2 with
     * the coloured down arrow. initSizeView resets it to false, so the first price tap after
     * another sort gives 1.
     */
    private boolean isPriceUp;
    private LinearLayout ll_item;
    private ImageView iv_jiage;

    /**
     * Fetches one page and appends it to data without clearing, so callers clear data first when
     * the sort changes. Parsing runs on the callback thread; addAll and the adapter update are
     * posted to the UI thread.
     */
    private void getInfo(int page,int defaultOrder,int salesOrder,int priceOrder,int newOrder) {
        showLoading();
        // A new client is built for each request. The call is enqueued, so this method returns
        // before any data arrives, and the loading indicator stays up until a callback dismisses
        // it.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        // GET request; the sort orders are sent as a JSON object in the query string
        requestBuilder.get();
        // For example, id "7", page 2 and flags 0,0,1,0 give
        // category_id=7&keywords=&page=2&order={"defaultOrder":0,"salesOrder":0,"priceOrder":1,"newProdcutOrder":0}.
        requestBuilder.url("https://www.store-one.example/addons/shopro/goods/lists?category_id="+id+"&keywords=&page="+page+"&order={\"defaultOrder\":"+defaultOrder+",\"salesOrder\":"+salesOrder+",\"priceOrder\":"+priceOrder+",\"newProdcutOrder\":"+newOrder+"}");
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                ShangPingData buyData = JSONUtil.fromJson(s, ShangPingData.class);
                // An error status or an answer without the goods list is shown as a failure.
                if (!response.isSuccessful() || buyData == null || buyData.getData() == null
                        || buyData.getData().getData() == null) {
                    // Reuses the failure path so that an error answer gets the same toast and
                    // loading dismissal as a network error.
                    onFailure(call, new IOException(response.toString()));
                    return;
                }
                final ArrayList<ShangPingData.DataDTOX.DataDTO> pageData = buyData.getData().getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // data is only changed on the UI thread, where the grid reads it.
                        data.addAll(pageData);
                        adapter.setDatas(data);
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void initAdapter(){
        // The ball footer with Translate style is shown while a pull-up loads the next page.
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footer);
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so the first pull-up after the initial load
                // asks for page 2. The stored sort flags keep the same order across pages.
                page++;
                getInfo(page,zh,xl,jg,xp);
                // The footer animation ends after 1000 ms whether or not the request has answered;
                // new rows appear when getInfo's UI step runs.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first is needed because getInfo only appends; without it the refreshed
                // page 1 would follow the old rows.
                data.clear();
                page = 1;
                getInfo(page,zh,xl,jg,xp);
                refreshLayout.finishRefresh(1000);

            }
        });
        // Two columns. postion indexes data, the same list the adapter receives through setDatas.
        rv_content.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new ShangPinAdapter(this, new ShangPinAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion, View v) {
                // The goods id is turned into a string for the detail screen's id extra.
                startActivity(new Intent(ChangJiaInfoActivity.this, GoodsDetail2Activity.class).putExtra("id","" +data.get(postion).getId() ));
            }
        });
        rv_content.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_jiage).setOnClickListener(this);
        tv_zonghe=findViewById(R.id.tv_zonghe);
        tv_xiaoliang=findViewById(R.id.tv_xiaoliang);
        tv_jiage=findViewById(R.id.tv_jiage);
        iv_jiage=findViewById(R.id.iv_jiage);
        tv_shangp=findViewById(R.id.tv_shangp);
        ll_item=findViewById(R.id.ll_item);
        tv_zonghe.setOnClickListener(this);
        tv_xiaoliang.setOnClickListener(this);
        tv_shangp.setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        // Both extras are read as strings; PublicationFragment puts the brand id in as a string.
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        tv_title=findViewById(R.id.tv_title);
        rv_content=findViewById(R.id.rv_content);
        srf_content=findViewById(R.id.srf_content);

        tv_title.setText(title);
        // initAdapter must run before the first getInfo, since the response step calls
        // adapter.setDatas and the refresh layout must already be set up.
        initAdapter();
        getInfo(page,0,0,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                // return rather than break, so closing the screen starts no request.
                return;
            case R.id.tv_zonghe:
                initSizeView();
                tv_zonghe.setTextColor(getResources().getColor(R.color.colorAccent));
                // Each plain sort sets one flag and zeroes the rest. For example, a sales tap
                // stores 0,1,0,0, and the next request sends salesOrder 1.
                setSortState(0,0,0,0);
                break;
            case R.id.tv_xiaoliang:
                initSizeView();
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.colorAccent));
                setSortState(0,1,0,0);
                break;
            case R.id.ll_jiage:
                // Skips initSizeView so isPriceUp survives and can toggle; the other labels are
                // blackened here and the price label coloured.
                data.clear();
                tv_zonghe.setTextColor(getResources().getColor(R.color.black));
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.black));
                tv_shangp.setTextColor(getResources().getColor(R.color.black));
                tv_jiage.setTextColor(getResources().getColor(R.color.colorAccent));
                // toggles between ascending and descending price order
                isPriceUp=!isPriceUp;
                Glide.with(this).load(isPriceUp?getResources().getDrawable(R.drawable.ic_arrow_up):getResources().getDrawable(R.drawable.ic_arrow_down_coloa)).into(iv_jiage);
                // From a fresh screen, the first tap gives isPriceUp true and flags 0,0,1,0; the
                // second gives false and flags 0,0,2,0.
                setSortState(0,0,isPriceUp?1:2,0);
                break;
            case R.id.tv_shangp:
                initSizeView();
                tv_shangp.setTextColor(getResources().getColor(R.color.colorAccent));
                setSortState(0,0,0,1);
                break;
            default:
                // Any other view returns without reloading.
                return;
        }
        // A new order starts again from page 1.
        page = 1;
        getInfo(page,zh,xl,jg,xp);
    }
    /**
     * Shared reset for the three non-price sorts: it empties data, blackens all four labels, shows
     * the plain down arrow and resets the price direction.
     */
    private void initSizeView(){
        data.clear();
        tv_zonghe.setTextColor(getResources().getColor(R.color.black));
        tv_xiaoliang.setTextColor(getResources().getColor(R.color.black));
        tv_jiage.setTextColor(getResources().getColor(R.color.black));
        Glide.with(this).load(getResources().getDrawable(R.drawable.ic_arrow_down)).into(iv_jiage);
        tv_shangp.setTextColor(getResources().getColor(R.color.black));
        isPriceUp=false;
    }
    /**
     * Only stores the flags. Callers then reset page and call getInfo, and later pull-ups and
     * pull-downs keep using the same flags.
     */
    public void setSortState(int zh,int xl,int jg,int xp ){
        this.zh=zh;
        this.xl=xl;
        this.jg=jg;
        this.xp=xp;

    }
}
