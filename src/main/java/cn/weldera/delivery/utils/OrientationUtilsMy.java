/*
 * Sets the activity's requested orientation from the orientation sensor and from explicit toggles.
 * Each sensor reading maps to portrait, landscape or reverse landscape and goes through
 * setScreenType, which calls the activity only when the type changes. A toggle records clickType,
 * which blocks the sensor until the device is turned to match, so the next reading does not undo a
 * tap. setEnable turns the sensor on or off, and after releaseListener it does nothing.
 */
package cn.weldera.delivery.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a video player, by the device sensor
 * and by clicks.
 */
public class OrientationUtilsMy {

    private final Activity activity;
    /**
     * The player this helper works for.
     */
    private final StandardGSYVideoPlayer videoPlayer;
    private OrientationEventListener orientationEventListener;
    /**
     * The orientation last requested; it starts as portrait.
     */
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Set by a click: the sensor is ignored until the device is turned that way too.
     */
    private int clickType = -1;
    /**
     * When true, sensor readings are ignored while the system's auto-rotate setting is off.
     */
    private boolean rotateWithSystem = true;

    public OrientationUtilsMy(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onRotation(rotation);
            }
        };
    }

    private void onRotation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // with rotateWithSystem, the system's auto-rotate switch off means: don't follow
        if (rotateWithSystem && Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        int type;
        // Example: 280 gives landscape and 90 gives reverse landscape. 180 falls in none of the
        // bands and changes nothing.
        if (rotation >= 300 || rotation <= 60) {
            type = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (rotation >= 240) {
            type = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (rotation <= 120) {
            type = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (clickType != -1) {
            // Both landscape types count as landscape, so after a tap to landscape either sideways
            // turn hands control back to the sensor.
            if (isLand(clickType) == isLand(type)) {
                clickType = -1;
            }
            return;
        }
        setScreenType(type);
    }

    private static boolean isLand(int type) {
        return type != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void setScreenType(int type) {
        if (type != screenType) {
            screenType = type;
            activity.setRequestedOrientation(type);
        }
    }

    public void setEnable(boolean enable) {
        if (orientationEventListener == null) {
            return;
        }
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /**
     * Landscape when portrait, portrait when landscape.
     */
    public void resolveByClick() {
        clickType = isLand(screenType) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Example: from portrait, a click requests landscape and keeps the sensor blocked until a
        // reading in 240–299 or 61–120 arrives.
        setScreenType(clickType);
    }

    public void backToProtVideo() {
        if (isLand(screenType)) {
            clickType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setScreenType(clickType);
        }
    }
}
