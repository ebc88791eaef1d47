/*
 * Cycles a text view through a list of strings on the main-thread handler. startScroll shows the
 * first entry at once, and showNext then reposts itself every 3000 ms, wrapping back to the start.
 * Detaching removes the pending tick, and attaching re-posts it only if scrolling was started.
 */
package cn.weldera.delivery.UI.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows the entries of its list one after another, every few seconds, starting with the first.
 */
public class ScrollTextView extends AppCompatTextView {
    private static final int DELAY = 3000;
    private ArrayList<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The index resets, but the new list appears only at the next tick of a running scroll or
     * after startScroll.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
        index = 0;
    }

    public void startScroll() {
        scrolling = true;
        index = 0;
        // Removing the pending post first keeps repeated calls from running two chains of ticks.
        handler.removeCallbacks(next);
        showNext();
    }

    private void showNext() {
        if (!list.isEmpty()) {
            // The modulo wraps the index and also copes with a list that shrank. With 3 entries,
            // index 3 becomes 0.
            index = index % list.size();
            setText(list.get(index));
            index++;
        }
        // The tick is posted even for an empty list, so entries set later appear at the next tick.
        handler.postDelayed(next, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
