package cn.weldera.delivery.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldera.delivery.R;

/**
 * Title bar: icon/text on the left, title, icon/text on the right. With setNeedTranslucent its
 * background starts transparent; TransScrollView.setTransView makes it follow the scroll.
 */
public class TransActionBar extends FrameLayout {
    public TextView tvTitle;
    private ImageView iv_left;
    private TextView tv_left;
    private ImageView iv_right;
    private TextView tv_right;

    public TransActionBar(Context context) {
        this(context, null);
    }

    public TransActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_trans_action_bar, this);
        tvTitle = findViewById(R.id.bar_tv_title);
        iv_left = findViewById(R.id.bar_iv_left);
        tv_left = findViewById(R.id.bar_tv_left);
        iv_right = findViewById(R.id.bar_iv_right);
        tv_right = findViewById(R.id.bar_tv_right);
        if (getBackground() == null) {
            setBackgroundResource(R.color.view_bar_bg);
        }
    }

    /**
     * An icon of 0 or a null text hides that part; the listener gets the taps on the four side parts.
     */
    public void setData(String title, int leftIcon, String leftText, int rightIcon, String rightText, View.OnClickListener listener) {
        tvTitle.setText(title);
        setIcon(iv_left, leftIcon, listener);
        setText(tv_left, leftText, listener);
        setIcon(iv_right, rightIcon, listener);
        setText(tv_right, rightText, listener);
    }

    private void setIcon(ImageView iv, int icon, View.OnClickListener listener) {
        iv.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            iv.setImageResource(icon);
        }
        iv.setOnClickListener(listener);
    }

    private void setText(TextView tv, String text, View.OnClickListener listener) {
        tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tv.setText(text);
        tv.setOnClickListener(listener);
    }

    public void setNeedTranslucent() {
        getBackground().mutate().setAlpha(0);
    }
}
