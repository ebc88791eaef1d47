// Stand-in for youth banner 1.4 (com.youth.banner:banner), which the package registry here does
// not serve. Written from this app's calls (HomeFragment), not from the library: one ImageView
// showing the images through the ImageLoader, the next every delay while autoplay is on, with
// dots for style 1 (gravity 5 left, 6 centre, 7 right); a tap reports the shown position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Swaps each image into a single ImageView after every delay, while the library pages the images
 * through a swipeable ViewPager, so in this stub a swipe does nothing and no slide animation runs
 * between images.
 */
public class Banner extends FrameLayout {
    private ImageView imageView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private int indicatorGravity = 6;
    private boolean autoPlay = true;
    private boolean started;
    private int current;
    private Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !images.isEmpty()) {
                    listener.OnBannerClick(current);
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        invalidate();
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        if (started) {
            schedule();
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        invalidate();
        return this;
    }

    public Banner start() {
        started = true;
        show(0);
        schedule();
        return this;
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    private void show(int position) {
        if (images.isEmpty()) {
            return;
        }
        current = position % images.size();
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(current), imageView);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = images.size();
        // Only style 1 draws anything here, as dots; the library's number and title indicator
        // styles show nothing in this stub.
        if (bannerStyle != 1 || n < 2) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float gap = 12 * d;
        float r = 3 * d;
        float x = indicatorGravity == 5 ? 16 * d : indicatorGravity == 7 ? getWidth() - 16 * d - gap * (n - 1) : (getWidth() - gap * (n - 1)) / 2;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x + gap * i, getHeight() - 10 * d, r, paint);
        }
    }
}
