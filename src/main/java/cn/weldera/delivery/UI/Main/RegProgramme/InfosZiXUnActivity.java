/*
 * Screen with a four-option sort bar (综合, 价格, 风格, 筛选), a back button and one tappable card.
 * onCreate binds the views, registers the activity itself as the click listener, loads a remote
 * picture into iv_pic with Glide and shows the "title" intent extra. Each tab tap in onClick first
 * resets every tab through initview, then colors only the tapped one red, so only the tapped tab
 * stays highlighted. Tapping cl_tiyu shows a dialog whose confirm button opens ShenFenActivity.
 */
package cn.weldera.delivery.UI.Main.RegProgramme;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;
import cn.weldera.delivery.UI.Main.Home.ShenFenActivity;
import cn.weldera.delivery.UI.View.MyCancelDialog;

import com.bumptech.glide.Glide;

public class InfosZiXUnActivity extends BasicActivity {
    private TextView tv_zonghe, tv_jiage, tv_fengge, tv_saixuan, tv_title;
    private ImageView iv_fengge, iv_jiage, iv_siaxuan, iv_pic;

    /**
     * Puts all four tabs back to the unselected look: gray text, gray arrows for 价格 and 风格, and
     * the gray filter icon for 筛选. 综合 has text only, so it gets no icon change.
     */
    private void initview() {
        tv_zonghe.setTextColor(getResources().getColor(R.color.gray));
        tv_jiage.setTextColor(getResources().getColor(R.color.gray));
        tv_fengge.setTextColor(getResources().getColor(R.color.gray));
        tv_saixuan.setTextColor(getResources().getColor(R.color.gray));
        iv_jiage.setBackground(getResources().getDrawable(R.drawable.ic_down_gray));
        iv_fengge.setBackground(getResources().getDrawable(R.drawable.ic_down_gray));
        iv_siaxuan.setBackground(getResources().getDrawable(R.drawable.ic_saixuan_gray));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 综合 is registered on its TextView (tv_zonghe) in onCreate, while the other three tabs
            // are registered on their ll_ containers, so these case ids must stay in step with
            // those registrations.
            case R.id.tv_zonghe://综合
                initview();
                tv_zonghe.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.ll_jiage://价格
                initview();
                tv_jiage.setTextColor(getResources().getColor(R.color.red));
                iv_jiage.setBackground(getResources().getDrawable(R.drawable.ic_down_red));
                break;
            case R.id.ll_fengge://风格
                initview();
                tv_fengge.setTextColor(getResources().getColor(R.color.red));
                iv_fengge.setBackground(getResources().getDrawable(R.drawable.ic_down_red));
                break;
            case R.id.ll_saixuan://筛选
                initview();
                tv_saixuan.setTextColor(getResources().getColor(R.color.red));
                iv_siaxuan.setBackground(getResources().getDrawable(R.drawable.ic_saixuan));
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.cl_tiyu:
                // setCancelable(false) is passed and the negative button gets a null listener.
                // Only the positive button acts, and it starts ShenFenActivity without finishing
                // this activity, so this screen stays on the back stack.
                new MyCancelDialog(InfosZiXUnActivity.this).builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("请先添加身份验证")
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(InfosZiXUnActivity.this, ShenFenActivity.class));
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_jiage).setOnClickListener(this);
        findViewById(R.id.ll_fengge).setOnClickListener(this);
        findViewById(R.id.ll_saixuan).setOnClickListener(this);
        findViewById(R.id.cl_tiyu).setOnClickListener(this);
        tv_zonghe = findViewById(R.id.tv_zonghe);
        tv_jiage = findViewById(R.id.tv_jiage);
        iv_jiage = findViewById(R.id.iv_jiage);
        tv_fengge = findViewById(R.id.tv_fengge);
        iv_fengge = findViewById(R.id.iv_fengge);
        tv_saixuan = findViewById(R.id.tv_saixuan);
        iv_siaxuan = findViewById(R.id.iv_siaxuan);
        iv_pic = findViewById(R.id.iv_pic);
        tv_zonghe.setOnClickListener(this);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load("https://oss.media-host.example/manager/29a07da5-a510-4ea5-bd85-b5426a156397.jpg").into(iv_pic);
        setBarHeight();
        setBlackTextStatusBar(false);
        // Comes from the caller's "title" extra and is null when the starting Intent has no such
        // key.
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }
}
