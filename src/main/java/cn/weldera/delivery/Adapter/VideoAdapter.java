/*
 * Binds a list of video entries, each a map with "url" and "name" keys, to rows holding a GSY
 * video player, a title and a tap target. One OrientationUtilsMy field is shared by all rows. A
 * player's onPrepared callback releases the previous instance and makes a new one for itself, and
 * completion releases it. The fullscreen button and the quit-fullscreen callback use whichever
 * instance is current. The context must be an Activity because onPrepared casts it.
 */
package cn.weldera.delivery.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.View.SampleCoverVideo;
import cn.weldera.delivery.UI.View.SampleListener;
import cn.weldera.delivery.utils.OrientationUtilsMy;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    /**
     * Null until some row's player is prepared, and null again after playback completes; at most
     * one instance exists at a time, and it belongs to the most recently prepared player.
     */
    private OrientationUtilsMy orientationUtils;

    public VideoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * resolveByClick runs only if a rotation helper exists; the given player opens in window
     * fullscreen either way.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A map without a "url" or "name" entry yields null for that value.
        String url = datas.get(position).get("url");
        final SampleCoverVideo gsyVideoPlayer = holder.video_item_player;
        gsyVideoPlayer.setUp(url, false, null, "");
        //增加title
        holder.tv_title.setText(datas.get(position).get("name"));
        gsyVideoPlayer.setThumbPlay(true);
        //设置封面
        gsyVideoPlayer.loadCoverImage(url, R.mipmap.ic_app_logo);
        //title字体大小
        gsyVideoPlayer.getTitleTextView().setTextSize(16);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        //开启旋转方向，视频旋转
        gsyVideoPlayer.setRotateViewAuto(true);
        //播放的tag，防止错位
        gsyVideoPlayer.setPlayTag(datas.get(position).get("url"));
        //关闭放大缩小效果
        gsyVideoPlayer.setShowFullAnimation(false);
        gsyVideoPlayer.setNeedLockFull(true);
        // The layout position is read at bind time and paired with the url play tag set above.
        gsyVideoPlayer.setPlayPosition(holder.getLayoutPosition());
        gsyVideoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Finishing playback disables and drops the shared helper, so rotation no longer
                // follows this player.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }


            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Unmutes through the GSYVideoManager singleton whenever a player enters
                // fullscreen.
                GSYVideoManager.instance().setNeedMute(false);
            }


            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Any helper left over from another player is released first, so only one
                // orientation listener is active at a time.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }

                //为当前播放器重新创建旋转工具
                orientationUtils = new OrientationUtilsMy((Activity) context, gsyVideoPlayer);
                // The cast to Activity above throws ClassCastException if the adapter was built
                // with a non-Activity context.
                orientationUtils.setEnable(true);
                orientationUtils.setRotateWithSystem(false);
            }


            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //全屏返回的样式判断。
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        holder.ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap sends the bound position and the tapped layout to the listener.
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SampleCoverVideo video_item_player;
        TextView tv_title;
        TextView tv_duration;
        LinearLayout ll_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            video_item_player = itemView.findViewById(R.id.video_item_player);
            tv_title = itemView.findViewById(R.id.tv_video_title);
            tv_duration = itemView.findViewById(R.id.tv_video_duration);
            ll_video = itemView.findViewById(R.id.ll_video);
        }
    }

    /**
     * Only replaces the list reference; unless the caller then calls notifyDataSetChanged, the
     * RecyclerView keeps showing the old rows.
     */
    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
