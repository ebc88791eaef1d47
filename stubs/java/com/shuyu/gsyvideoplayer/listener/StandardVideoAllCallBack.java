// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which the package registry here does not
// serve; a media player is not rebuilt. Written from this app's calls (VideoAdapter, SampleListener).
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects[0] is the title given to setUp. */
public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    // Never called by the stand-in, which plays nothing and so never completes.
    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
