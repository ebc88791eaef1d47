// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which the package registry here does not
// serve; a media player is not rebuilt. Written from this app's calls (VideoAdapter): it only
// keeps the mute setting, as no sound is played.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
