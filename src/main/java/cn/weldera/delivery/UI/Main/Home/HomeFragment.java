/*
 * Builds the shop's home screen: it inflates the layout, wires eight category tiles to onClick,
 * loads fixed tile pictures, starts a scrolling purchase notice, fills a banner from the bundled
 * banner.json asset and fetches goods over HTTP. initView calls initAdapter before both loaders,
 * so the banner's image loader and both adapters exist by the time data arrives. The network
 * callback splits the goods into a horizontal top row and a two-column grid and replaces topData
 * and downData on the UI thread. Item clicks read those same lists by position to open a detail
 * screen with the item's id, and tile clicks map each tile to a category screen with a title and
 * id.
 */
package cn.weldera.delivery.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.Adapter.HomeDownAdapter;
import cn.weldera.delivery.Adapter.HomeTopAdapter;
import cn.weldera.delivery.NetWork.respond.BannerData;
import cn.weldera.delivery.NetWork.respond.ShangPingData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicFragment;
import cn.weldera.delivery.UI.Main.Publication.ChangJiaInfoActivity;
import cn.weldera.delivery.UI.View.ScrollTextView;
import cn.weldera.delivery.utils.JSONUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BasicFragment {

    private Banner banner;
    private RecyclerView rv_top_item;
    private RecyclerView rv_down_item;
    private HomeDownAdapter downAdapter;
    private HomeTopAdapter topAdapter;
    /**
     * Lines of the purchase notice; the same list object is handed to the marquee view each time
     * the view is built.
     */
    private ArrayList<String> textData = new ArrayList<>();
    private ScrollTextView tv_marquee;
    /**
     * Goods shown in the grid; getHomeData swaps in a new list together with the adapter's data,
     * so a click position always indexes the list on screen.
     */
    private ArrayList<ShangPingData.DataDTOX.DataDTO> downData = new ArrayList<>();
    /**
     * Goods shown in the top row, at most four, kept in step with topAdapter the same way as
     * downData.
     */
    private ArrayList<ShangPingData.DataDTOX.DataDTO> topData = new ArrayList<>();
    /**
     * Pictures for the eight category tiles, each loaded once per view build from a fixed image
     * address.
     */
    private ImageView iv_pic_1;
    private ImageView iv_pic_2;
    private ImageView iv_pic_3;
    private ImageView iv_pic_4;
    private ImageView iv_pic_5;
    private ImageView iv_pic_6;
    private ImageView iv_pic_7;
    private ImageView iv_pic_8;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout attributes are not resolved against
        // container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);

        // Every tile routes to this fragment's onClick, so BasicFragment has to be a
        // View.OnClickListener for this call to compile.
        root.findViewById(R.id.ll_1).setOnClickListener(this);
        root.findViewById(R.id.ll_2).setOnClickListener(this);
        root.findViewById(R.id.ll_3).setOnClickListener(this);
        root.findViewById(R.id.ll_4).setOnClickListener(this);
        root.findViewById(R.id.ll_5).setOnClickListener(this);
        root.findViewById(R.id.ll_6).setOnClickListener(this);
        root.findViewById(R.id.ll_7).setOnClickListener(this);
        root.findViewById(R.id.ll_8).setOnClickListener(this);

        banner = root.findViewById(R.id.banner);
        rv_top_item = root.findViewById(R.id.rv_top_item);
        rv_down_item = root.findViewById(R.id.rv_down_item);
        tv_marquee = root.findViewById(R.id.tv_marquee);

        iv_pic_1 = root.findViewById(R.id.iv_pic_1);
        iv_pic_2 = root.findViewById(R.id.iv_pic_2);
        iv_pic_3 = root.findViewById(R.id.iv_pic_3);
        iv_pic_4 = root.findViewById(R.id.iv_pic_4);
        iv_pic_5 = root.findViewById(R.id.iv_pic_5);
        iv_pic_6 = root.findViewById(R.id.iv_pic_6);
        iv_pic_7 = root.findViewById(R.id.iv_pic_7);
        iv_pic_8 = root.findViewById(R.id.iv_pic_8);

        // Glide.with(this) ties each load to the fragment's lifecycle, so a load still running
        // when the fragment goes away is dropped.
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/0b095efde973d3d48bf4cc9f7cd2533f.png").into(iv_pic_1);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/52727e661d4a433d4b1b9a00d9d496f9.jpg").into(iv_pic_2);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/2811e949edab2063a4b6e194061e222e.png").into(iv_pic_3);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/35db5bac3c17e96a3507d9efe4ebe949.jpg").into(iv_pic_4);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/adf7e08fdfbdcbe3550d418faab84dba.jpg").into(iv_pic_5);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/8547d807f500c21eb83cf168d19e391b.jpg").into(iv_pic_6);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/4c9f25d7748d263b42ff5902948b5712.png").into(iv_pic_7);
        Glide.with(this).load("https://img.flowershop.example/uploads/20211025/bc62f994cfb1d2be696182b8518c5312.jpg").into(iv_pic_8);

        // A view built again fills the list again, so it starts empty.
        textData.clear();
        textData.add("刘小姐刚刚购买了UCC国际洗衣品牌商品");
        textData.add("田先生2小时前购买了卡乐滋汉堡品牌商品");
        textData.add("雷先生4小时前购买了杜小姐茶饮品牌商品");
        textData.add("黄小姐6小时前购买了汤姆客少儿英语品牌商品");

        tv_marquee.setList(textData);
        tv_marquee.startScroll();//开始滚动

        // Must run before the two loaders: banner.start() needs the image loader set here, and the
        // network callback calls setDatas on adapters created here.
        initAdapter();

        getHomeBannerData();
        getHomeData();

        return root;
    }

    @Override
    public void reShow() {

    }


    /**
     * Banner calls displayImage for each entry given to setImages; here each entry is a picture
     * URL string from banner.json, handed to Glide with the banner's context.
     */
    private class GlideImageLoader extends ImageLoader {//定义图片加载类

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }

    /**
     * 获取本地banner数据
     */
    private void getHomeBannerData() {
        // Read synchronously on the UI thread during initView; the asset's entries map in order to
        // picture URLs, so slide i shows entry i.
        String json = JSONUtil.getJson(getActivity(), "banner.json");
        BannerData localData = JSONUtil.fromJson(json, BannerData.class);
        List<BannerData.DataDTO> data = localData.getData();
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (BannerData.DataDTO datum : data) {
            stringArrayList.add(datum.getPicture_url());
        }
        // Images are set before start, which builds the slides from them.
        banner.setImages(stringArrayList);
        banner.start();
    }

    private void getHomeData() {
        // A new client for each call; the request asks for a fixed list of ten goods ids.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("https://www.flowershop.example/addons/shopro/goods/lists?goods_ids=296,297,4,5,7,253,49,50,43,48");
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for transport errors and also from onResponse for a bad answer, where
                // the message is the response's description.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full and parsed before the status check, so an error answer
                // is parsed too; a body that is not valid JSON makes fromJson throw here.
                String string = response.body().string();
                Gson gson = new Gson();
                ShangPingData shangPingData = gson.fromJson(string, ShangPingData.class);
                // An error status or an answer without the goods list is shown as a failure.
                if (!response.isSuccessful() || shangPingData == null || shangPingData.getData() == null
                        || shangPingData.getData().getData() == null) {
                    onFailure(call, new IOException(response.toString()));
                    return;
                }
                ShangPingData.DataDTOX data = shangPingData.getData();
                // New lists, so a second load (the view built again) does not add to the shown ones.
                final ArrayList<ShangPingData.DataDTOX.DataDTO> top = new ArrayList<>();
                final ArrayList<ShangPingData.DataDTOX.DataDTO> down = new ArrayList<>();
                //前4个商品放顶部列表，其余放下方列表
                for (ShangPingData.DataDTOX.DataDTO datum : data.getData()) {
                    // top holds at most 4 items and every later item goes to down, e.g. 10
                    // goods returned give 4 in the top row and 6 in the grid.
                    if (top.size() < 4) {
                        top.add(datum);
                    } else {
                        down.add(datum);
                    }
                }
                // onResponse runs on an OkHttp background thread, so the lists and adapters are
                // only changed on the UI thread. A fragment that has left its activity drops the
                // answer.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Lists and adapters change together inside this Runnable, so the click
                        // listeners, which also run on the UI thread, never see a list that
                        // differs from what is shown.
                        topData = top;
                        downData = down;
                        topAdapter.setDatas(topData);
                        downAdapter.setDatas(downData);
                    }
                });
            }
        };
        // enqueue returns at once; the callback runs later on an OkHttp thread.
        okHttpClient.newCall(builder.build()).enqueue(callback);
    }

    private void initAdapter() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms while autoplay is on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Two columns, so the six goods left after the top four, for example, fill three rows.
        rv_down_item.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        downAdapter = new HomeDownAdapter(getActivity(), new HomeDownAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // pos indexes downData, the list the adapter last received; the id is sent as a
                // String, so id 296 becomes "296".
                startActivity(new Intent(getActivity(), GoodsDetail2Activity.class).putExtra("id", downData.get(pos).getId() + ""));
            }
        });
        rv_down_item.setAdapter(downAdapter);

        // A single horizontal row for the first four goods.
        rv_top_item.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new HomeTopAdapter(getActivity(), new HomeTopAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Same rule as the grid: the position maps into topData and the id goes out as a
                // String.
                startActivity(new Intent(getActivity(), GoodsDetail2Activity.class).putExtra("id", topData.get(pos).getId() + ""));
            }
        });
        rv_top_item.setAdapter(topAdapter);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each known view id builds an intent; any other id returns early, so startActivity below
        // never gets a null intent.
        switch (v.getId()) {
            case R.id.banner:
                // Opens a web page screen with a fixed page address and title.
                intent = new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://www.assurance.example/h5/h5-assurance/assurance.html").putExtra("title", "服务保障");
                break;
            case R.id.ll_1:
                // These entries send id as a String, which the category goods screen reads.
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "祝贺").putExtra("id", "593");
                break;
            case R.id.ll_2:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "开业").putExtra("id", "34");
                break;
            case R.id.ll_3:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "进口").putExtra("id", "88");
                break;
            case R.id.ll_4:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "求婚").putExtra("id", "37");
                break;
            case R.id.ll_5:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "送恋人").putExtra("id", "65");
                break;
            case R.id.ll_6:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "送长辈").putExtra("id", "67");
                break;
            case R.id.ll_7:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "送朋友").putExtra("id", "68");
                break;
            case R.id.ll_8:
                intent = new Intent(getActivity(), ChangJiaInfoActivity.class).putExtra("title", "送祝福").putExtra("id", "104");
                break;
            default:
                return;
        }
        // Only reached after a case above has built an intent.
        startActivity(intent);
    }
}
