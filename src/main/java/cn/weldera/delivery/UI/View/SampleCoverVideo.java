/*
 * Extends the GSY standard player with its own layout, which adds an ImageView used as a cover.
 * The cover image is loaded through Glide.
 */
package cn.weldera.delivery.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.weldera.delivery.R;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with a cover image.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    ImageView iv_cover;

    public SampleCoverVideo(Context context) {
        super(context);
        // The lookup comes after super, because the views come from the layout that getLayoutId
        // names.
        iv_cover = findViewById(R.id.video_iv_cover);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        iv_cover = findViewById(R.id.video_iv_cover);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sample_cover_video;
    }

    /**
     * res is both the placeholder while loading and the image shown on failure. Using the
     * application context ties the request to the app rather than to an activity.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(iv_cover);
    }
}
