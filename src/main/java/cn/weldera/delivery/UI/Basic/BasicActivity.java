/*
 * Base for screens: subclasses get toasts, one reusable loading dialog and status-bar helpers, and
 * handle clicks in their own onClick. Toast and dialog calls go through runOnUiThread, so
 * background threads may call them. The bar helpers build on the window flags of setNoSystemBar.
 * setSystemBarHeight then pads the content view, setBarHeight pads the layout root, and
 * setSystemBarColor paints a strip laid over the bar.
 */
package cn.weldera.delivery.UI.Basic;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created by the first showLoading and reused after that, so it is null until then.
     */
    private ProgressDialog loading;
    // Strip drawn over the status bar; it carries the colour given to setSystemBarColor.
    private View statusView;

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new ProgressDialog(BasicActivity.this);
                    loading.setMessage("加载中...");
                }
                // Skipped when already showing or while the activity is finishing, since a dialog
                // can't be shown for a window that is going away.
                if (!loading.isShowing() && !isFinishing()) loading.show();
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog was ever made or it is already hidden.
                if (loading != null && loading.isShowing()) loading.dismiss();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    private int getStatusBarHeight() {
        // Looks the platform dimension up by name. getIdentifier returns 0 when it is absent,
        // which makes the height 0.
        int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return res > 0 ? getResources().getDimensionPixelSize(res) : 0;
    }

    private View getContent() {
        return findViewById(android.R.id.content);
    }

    // The content is laid out under a transparent status bar, from the top of the screen.
    public void setNoSystemBar() {
        // The translucent flag would override setStatusBarColor, and the bar-background flag is
        // what lets the colour below take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        View content = getContent();
        // Resetting the top padding to 0 undoes any padding left by an earlier setSystemBarHeight.
        content.setPadding(content.getPaddingLeft(), 0, content.getPaddingRight(), content.getPaddingBottom());
    }

    public void setSystemBarColor(Drawable drawable) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The strip is added to the decor only once and then reused. Its height is fixed at the
        // first call, and because it is added after the content it draws above it.
        if (statusView == null) {
            statusView = new View(this);
            ((ViewGroup) getWindow().getDecorView()).addView(statusView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(), Gravity.TOP));
        }
        statusView.setBackground(drawable);
    }

    // The content starts below the status bar; the bar shows the colour of setSystemBarColor.
    public void setSystemBarHeight() {
        setNoSystemBar();
        View content = getContent();
        content.setPadding(content.getPaddingLeft(), getStatusBarHeight(), content.getPaddingRight(), content.getPaddingBottom());
    }

    // The layout's root grows by the status-bar height, so its own background fills the bar.
    public void setBarHeight() {
        setNoSystemBar();
        // The first child of the content is the layout root. With no layout set it is null, and
        // only the window flags change.
        View root = ((ViewGroup) getContent()).getChildAt(0);
        if (root != null)
            root.setPadding(root.getPaddingLeft(), getStatusBarHeight(), root.getPaddingRight(), root.getPaddingBottom());
    }

    // true: dark status-bar text and icons (for light bars), false: light ones.
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        // Only the light-bar bit is set or cleared, and every other visibility flag is kept.
        vis = black ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }
}
