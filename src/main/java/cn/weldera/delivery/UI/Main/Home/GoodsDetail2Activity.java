/*
 * Shows one goods item and lets the user start buying it. onCreate binds views and click listeners
 * and sets up the WebView, then calls getData with the intent's "id" and dismissOverlay. getData
 * fetches the detail on OkHttp's worker thread and stores it in data. Back on the UI thread it
 * fills the HTML description, price, picture list, title and the shangPingInfoData that the option
 * dialog uses, or shows a dialog that finishes the activity when data is null; init then lays out
 * the pictures and price in both cases. Buying runs onClick, then ChoiceParameterDialog, then
 * showTwoDialog, which appends the item to the stored "shangpin" list and opens ShenFenActivity; a
 * non-null data gates that whole path.
 */
package cn.weldera.delivery.UI.Main.Home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.weldera.delivery.Adapter.ImageScrollAdapter;
import cn.weldera.delivery.NetWork.request.Generater;
import cn.weldera.delivery.NetWork.request.ShangPinList;
import cn.weldera.delivery.NetWork.request.ShangPingInfoData;
import cn.weldera.delivery.NetWork.respond.ChangjiaInfoData;
import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.View.ChoiceParameterDialog;
import cn.weldera.delivery.UI.View.MyDialog;
import cn.weldera.delivery.utils.JSONUtil;
import cn.weldera.delivery.utils.MMkvUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;

public class GoodsDetail2Activity extends BasicActivity {

    private RelativeLayout rlContainer;
    private ViewPager viewPager;
    private TextView tvCurrent;
    /**
     * Picture URLs shown by the pager and counted by setCurrent. getData adds only the main image,
     * so after one load the counter reads "1/1".
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ImageView ivPic_;
    private TextView tvPrice,tv_title;
    /**
     * Price parsed from the response. It stays 0 until then, so init shows "￥0.00" when the goods
     * could not be loaded.
     */
    private double money;
    /**
     * Cover view that dismissOverlay fades out.
     */
    private LinearLayout llOverlay;


    private WebView web;



    /**
     * Waits 1 s on the main looper, fades the cover from alpha 1 to 0 over 800 ms, then sets it
     * GONE. The cover is gone about 1.8 s after onCreate whether or not the detail has arrived,
     * because nothing here waits for getData.
     */
    private void dismissOverlay() {
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llOverlay, "alpha", 1f, 0f).setDuration(800);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Guards the GONE call, which runs when the animation ends, later than the
                        // fade itself.
                        if (llOverlay != null) {
                            llOverlay.setVisibility(View.GONE);
                        }
                    }
                });
                objectAnimator.start();
            }
        }, 1000);
    }

    /**
     * Sends an asynchronous GET with the id in the query. Both callbacks run on an OkHttp worker
     * thread, so every view change below is posted with runOnUiThread.
     */
    private void getData( String id) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("https://shop.example/addons/shopro/goods/detail?id=" + id);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed before the status is checked. The parse result
                // decides, together with the status, whether the call is treated as a failure.
                ChangjiaInfoData json = JSONUtil.fromJson(response.body().string(), ChangjiaInfoData.class);
                // An error status or an answer that is no goods detail is shown as a failure.
                if (!response.isSuccessful() || json == null) {
                    onFailure(call, new IOException(response.toString()));
                    return;
                }
                // Written on the worker thread and read later on the UI thread by init, onClick
                // and showTwoDialog. A response whose data part is null leads to the "removed from
                // sale" dialog below.
                data=json.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(data!=null){
                            // The base URL is null, so relative "/uploads/" paths in the HTML
                            // would not resolve. They are rewritten to absolute image addresses
                            // before loading.
                            web.loadDataWithBaseURL(null, data.getContent().replaceAll("/uploads/", "https://images.example/uploads/"), "text/html", "utf-8", null);
                            // The price must be a numeric string; it is kept as a double for
                            // formatting in init.
                            money=Double.parseDouble(data.getPrice());
                            pics.add(data.getImage());
                            tv_title.setText(data.getTitle());

                            // These fields feed ChoiceParameterDialog, which receives this object
                            // when it is first built. The price goes in as text, e.g. 128.05
                            // becomes "128.05".
                            shangPingInfoData.setImg(data.getImage());
                            shangPingInfoData.setContext(""+money);
                            shangPingInfoData.setTitle(data.getSubtitle());
                        }else {
                            // Confirming the dialog finishes the activity, since there is nothing
                            // to show or buy.
                            new MyDialog(GoodsDetail2Activity.this)
                                    .builder()
                                    .setIcon(getDrawable(R.mipmap.ic_app_logo))
                                    .setMsg("该商品已下架")
                                    .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                        // Runs in both branches, so the square layout, price text and pager
                        // counter are set even when the goods is missing.
                        init();
                    }
                });
            }

        });
    }

    private ChoiceParameterDialog choiceParameterDialog;
    /**
     * Filled by getData and passed once to ChoiceParameterDialog; the dialog is built only after
     * data is loaded, so it sees filled fields.
     */
    private ShangPingInfoData shangPingInfoData=new ShangPingInfoData();


    /**
     * Sizes both the picture container and the single image to a square of the screen width, e.g.
     * 1080 px gives 1080×1080. It then formats the price and attaches the pager adapter.
     */
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth(this), getScreenWidth(this));
        rlContainer.setLayoutParams(layoutParams);
        ivPic_.setLayoutParams(layoutParams);
        String str = "￥" + String.format("%.2f", money);
        SpannableString spannableString = new SpannableString(str);
        // The true flag makes each size dip, so the proportions of the price hold across screen
        // densities.
        AbsoluteSizeSpan one = new AbsoluteSizeSpan(12, true);
        AbsoluteSizeSpan two = new AbsoluteSizeSpan(36, true);
        AbsoluteSizeSpan three = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(one, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // "￥" gets 12dp, the last three characters 14dp and everything between them 36dp. The
        // price is written with two decimals: 128.05 shows "128" large and ".05" small, and
        // str.length() - 3 is never below 2.
        spannableString.setSpan(two, 1, str.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(three, str.length() - 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText("");
        tvPrice.append(spannableString);
        ImageScrollAdapter imageScrollAdapter = new ImageScrollAdapter(this, pics);
        viewPager.setAdapter(imageScrollAdapter);
        // Only page selection matters here: it refreshes the "n/total" counter.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setCurrent(0);
    }

    /**
     * Shows the 1-based page number over the picture count. The first character gets 18dp and the
     * rest 13dp, so for "10/12" only the "1" is large.
     */
    private void setCurrent(int cur) {
        String str = "" + (cur + 1) + "/" + pics.size();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan one = new AbsoluteSizeSpan(18, true);
        AbsoluteSizeSpan two = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(one, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(two, 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrent.setText("");
        tvCurrent.append(spannableString);
    }

    /**
     * After a further 1.5 s of loading, adds the product to the JSON list under "shangpin" and then
     * opens ShenFenActivity, so the value is written before that screen starts. It reads data,
     * which onClick has checked is loaded.
     */
    private void showTwoDialog() {
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ShangPinList shangPinList=new ShangPinList();
                shangPinList.setName(data.getTitle());
                shangPinList.setJiage(data.getPrice()+"");
                shangPinList.setPic(data.getImage());

                // The stored value is a JSON array of items; an empty value starts a new list. The
                // item is appended even if it is already present, so repeated purchases add
                // repeated entries.
                String saved = MMkvUtils.getDataString("shangpin");
                ArrayList<ShangPinList> list = TextUtils.isEmpty(saved) ? new ArrayList<ShangPinList>()
                        : JSONUtil.<ArrayList<ShangPinList>>fromJson(saved, new TypeToken<ArrayList<ShangPinList>>() {}.getType());
                list.add(shangPinList);
                // The whole list is written back, replacing the earlier value under the same key.
                MMkvUtils.setData("shangpin", new Gson().toJson(list).trim());

                Intent intent =new Intent(GoodsDetail2Activity.this, ShenFenActivity.class);
                startActivity(intent);

            }
        }, 1500);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call, so no call
     * permission is needed.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Width in pixels of the current display, used for the square picture area.
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Null until a response with goods data arrives; onClick and showTwoDialog depend on it being
     * set.
     */
    private ChangjiaInfoData.DataDTO data;


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_parameter_choice:
            case R.id.btn_buy:
                // Nothing to buy until the goods has loaded. The dialog is built on the first tap
                // and reused after that. Its confirm callback waits 1.5 s and showTwoDialog waits
                // another 1.5 s, so the next screen opens 3 s after confirming.
                if (data == null) {
                    break;
                }
                if (choiceParameterDialog == null) {
                    // Generater.GenerateParam() supplies the dialog's parameter choices. OnClick
                    // is the dialog's confirm action.
                    choiceParameterDialog = new ChoiceParameterDialog(this, Generater.GenerateParam(),shangPingInfoData, new ChoiceParameterDialog.OnClickListeners() {
                        @Override
                        public void OnClick(View view) {
                            showLoading();
                            // Handler with no looper argument binds to the current thread's
                            // looper; this runs on the UI thread, so the delayed work does too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showTwoDialog();
                                }
                            }, 1500);
                        }
                    });
                }
                choiceParameterDialog.show();
                break;
            case R.id.iv_back:
            case R.id.iv_back_:
                // From Lollipop on the activity finishes after any shared-element return
                // transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.rl_contact:
                callPhone("4000000000");
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        // May be null when the extra is absent; getData still sends the request with it.
        String id = getIntent().getStringExtra("id");


        llOverlay = findViewById(R.id.ll_overlay);
        ivPic_ = findViewById(R.id.iv_pic_);
        tv_title = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.advertViewPager);
        tvCurrent = findViewById(R.id.tv_current);
        rlContainer = findViewById(R.id.rl_container);
        tvPrice = findViewById(R.id.tv_price);
        web = findViewById(R.id.web);

        findViewById(R.id.rl_parameter_choice).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_).setOnClickListener(this);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        findViewById(R.id.rl_contact).setOnClickListener(this);


        // Wide viewport with overview mode zooms the HTML description out to fit the screen width.
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Fetching and the cover fade start together; neither waits for the other.
        getData(id);
        dismissOverlay();
    }
}
