/*
 * Scroll changes go from onScrollChanged to updateTrans, which sets the background alpha, and then
 * to the listener. A move at scroll position 0 starts a pull: it saves start values in the shared
 * fields and grows the zoom view. UP or CANCEL then resets startY and runs release, which animates
 * the view back and restores the saved layout height.
 */
package cn.weldera.delivery.UI.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose trans view's background turns opaque as it scrolls, and whose pull-zoom view
 * grows when pulled down at the top and goes back on release.
 */
public class TransScrollView extends ScrollView {
    private TranslucentChangedListener translucentChangedListener;
    private View transView;
    private View zoomView;
    private int zoomHeight;
    private int zoomLpHeight;
    /**
     * A value below zero means no pull is running; otherwise it holds the y where the pull began.
     */
    private float startY = -1;

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int offset);
    }

    public TransScrollView(Context context) {
        super(context);
    }

    public TransScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener must not be null, because it is called at once with the current scroll so it
     * starts in step.
     */
    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        translucentChangedListener = listener;
        listener.onTranslucentChanged(getScrollY());
    }

    public void setTransView(View view) {
        transView = view;
        updateTrans(getScrollY());
    }

    public void setPullZoomView(View view) {
        zoomView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTrans(t);
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(t);
        }
    }

    // Fully opaque once the zoom view (or three bar heights) has scrolled under the bar.
    private void updateTrans(int offset) {
        if (transView == null || transView.getBackground() == null) {
            return;
        }
        // Example: a zoom view 600 tall and a bar 150 tall give a range of 450, so a scroll of 225
        // gives alpha 127, and 450 or more gives 255. Without a zoom view, the range is two bar
        // heights.
        int range = (zoomView != null ? zoomView.getHeight() : transView.getHeight() * 3) - transView.getHeight();
        int alpha = range <= 0 ? (offset > 0 ? 255 : 0) : Math.min(255, offset * 255 / range);
        transView.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The first move at the top saves the start y, the measured height and the
                        // layout-params height, which may be a value like WRAP_CONTENT.
                        if (startY < 0) {
                            startY = ev.getY();
                            zoomHeight = zoomView.getHeight();
                            zoomLpHeight = zoomView.getLayoutParams().height;
                        }
                        // Half the drag distance is added, and an upward drag adds nothing. For
                        // example, 200 px down grows a 600 px view to 700.
                        setZoomHeight(zoomHeight + (int) Math.max(0, (ev.getY() - startY) / 2));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startY >= 0) {
                        startY = -1;
                        release();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void release() {
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() < 1) {
                    setZoomHeight((Integer) animation.getAnimatedValue());
                } else {
                    // The last frame restores the saved layout-params height rather than a pixel
                    // count, so a value like WRAP_CONTENT comes back.
                    setZoomHeight(zoomLpHeight);
                }
            }
        });
        animator.start();
    }
}
