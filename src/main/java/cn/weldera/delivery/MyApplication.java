package cn.weldera.delivery;

import android.app.Application;
import android.os.StrictMode;

import cn.weldera.delivery.utils.MMkvUtils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMkvUtils.init(this);
        // the camera and crop screens are handed file:// Uris (no FileProvider)
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
