package cn.weldera.delivery.utils;

import android.os.Environment;

public class Constants {

    /**
     * Folder for the app's pictures (camera shots and crops).
     */
    public static final String MAIN_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/delivery";

    private static int count;

    /**
     * A new file name on each call, e.g. IMG_1700000000000_3.jpg.
     */
    public static synchronized String getPhotoName() {
        count++;
        return "IMG_" + System.currentTimeMillis() + "_" + count + ".jpg";
    }
}
