package cn.weldera.delivery.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageTool {

    /**
     * A file Uri for the path.
     */
    public static Uri getUriByPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
