/*
 * Implements the player's all-in-one callback interface with empty bodies, so a caller can
 * subclass it and override only the events it needs.
 */
package cn.weldera.delivery.UI.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Empty callback for the player; override only what is needed.
 */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
