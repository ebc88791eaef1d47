// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which the package registry here does not
// serve; a media player is not rebuilt. Written from this app's calls (VideoAdapter,
// SampleCoverVideo, OrientationUtilsMy), not from the library. It plays nothing: it keeps what is
// set, shows the cover, title and buttons, and calls the callback where the method name says
// (start button or cover tap with thumb play -> onPrepared, startWindowFullscreen ->
// onEnterFullscreen, back button while fullscreen -> onQuitFullscreen).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    private FrameLayout thumbView;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private ImageView startButton;
    private StandardVideoAllCallBack callBack;
    private String url;
    private String title;
    private String playTag;
    private int playPosition = -1;
    private boolean thumbPlay;
    private boolean rotateViewAuto;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean prepared;
    private boolean playing;
    private boolean fullscreen;
    private int backVisibility;
    private Activity fullscreenActivity;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbView = new FrameLayout(context);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), thumbView);
        }
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        thumbView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbPlay) {
                    clickStart();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitFullscreen();
                }
            }
        });
    }

    /** Layout put in the cover area, over which the controls sit; 0 for none. */
    public int getLayoutId() {
        // This stub returns 0, so nothing is inflated under the controls; the library's standard
        // player returns its own layout resource here.
        return 0;
    }

    /** Nothing is cached, as nothing is played. */
    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        prepared = false;
        playing = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    // First start prepares (onPrepared); later taps toggle play and pause.
    private void clickStart() {
        playing = !playing;
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (!prepared) {
            prepared = true;
            if (callBack != null) {
                callBack.onPrepared(url, title);
            }
        }
    }

    /**
     * This stub only marks this view fullscreen and changes the window flags and action bar; the
     * library instead creates a separate fullscreen player and returns it, while this stub returns
     * nothing.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        backVisibility = backButton.getVisibility();
        backButton.setVisibility(View.VISIBLE);
        if (context instanceof Activity) {
            fullscreenActivity = (Activity) context;
            if (statusBar) {
                fullscreenActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (actionBar && fullscreenActivity.getActionBar() != null) {
                fullscreenActivity.getActionBar().hide();
            }
        }
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title);
        }
    }

    private void quitFullscreen() {
        fullscreen = false;
        backButton.setVisibility(backVisibility);
        if (fullscreenActivity != null) {
            fullscreenActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (fullscreenActivity.getActionBar() != null) {
                fullscreenActivity.getActionBar().show();
            }
            fullscreenActivity = null;
        }
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }
}
