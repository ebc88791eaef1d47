/*
 * Fills the bar title, picture, heading and three text views from the extras title, pic, renqun,
 * huayu and content. The back button finishes.
 */
package cn.weldera.delivery.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;

import com.bumptech.glide.Glide;

/**
 * One flower-language entry, from ShoppingFragment's extras.
 */
public class HuaYuInfoActivity extends BasicActivity {
    private ImageView iv_pic;
    private TextView tv_hy_title;
    private TextView tv_renqun;
    private TextView tv_huayu;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_yu_info);
        findViewById(R.id.tv_back).setOnClickListener(this);
        iv_pic = findViewById(R.id.iv_pic);
        tv_hy_title = findViewById(R.id.tv_hy_title);
        tv_renqun = findViewById(R.id.tv_renqun);
        tv_huayu = findViewById(R.id.tv_huayu);
        tv_content = findViewById(R.id.tv_content);

        // All values come from the Intent that started this screen, and nothing is fetched here.
        Intent it = getIntent();
        // The same title fills both the bar and the heading.
        String title = it.getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        Glide.with(this).load(it.getStringExtra("pic")).into(iv_pic);
        tv_hy_title.setText(title);
        // A missing extra is joined as the text null, e.g. "适合人群: null". For content alone, a
        // missing extra shows empty.
        tv_renqun.setText("适合人群: " + it.getStringExtra("renqun"));
        tv_huayu.setText("花语: " + it.getStringExtra("huayu"));
        tv_content.setText(it.getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
