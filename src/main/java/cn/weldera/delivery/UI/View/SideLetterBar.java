/*
 * Draws 27 labels, A to Z and then #, each in an equal slice of the view's height. A touch's y
 * position is mapped to the label in its slice. During a press or drag, a change of label is
 * reported to the listener, shown in the optional overlay and drawn red. Any other action, such as
 * up or cancel, clears the choice and hides the overlay.
 */
package cn.weldera.delivery.UI.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index A..Z and #. Touching picks the letter under the finger and shows it in the overlay.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = new String[27];

    static {
        for (int i = 0; i < 26; i++) {
            LETTERS[i] = String.valueOf((char) ('A' + i));
        }
        LETTERS[26] = "#";
    }

    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is 12 units multiplied by scaledDensity, so it follows the user's font size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        onLetterChangedListener = listener;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            // Each label is centered horizontally and placed at the middle of its slice. Adding a
            // third of the text size lowers the baseline so the glyph sits roughly centered.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a height of 540, y = 100 gives 100/540 × 27 = 5, which is F. The clamp
        // keeps touches above or below the view on A or #.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        i = Math.max(0, Math.min(LETTERS.length - 1, i));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter notifies the listener, so a drag inside one slice calls
                // it just once.
                if (i != choose) {
                    choose = i;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[i]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[i]);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
            default:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Returning true claims the gesture, so later move and up events keep coming to this view.
        return true;
    }
}
