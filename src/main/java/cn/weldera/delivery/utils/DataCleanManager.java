/*
 * Measures and empties the app's internal and external cache folders by walking them recursively,
 * and formats byte counts for display. A null or missing folder counts as empty. Clearing removes
 * the folders' contents but keeps the folders themselves.
 */
package cn.weldera.delivery.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, which ends the recursion. getExternalCacheDir
        // may also give null.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // A null listing means a plain file, whose length is its size.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Below 1KB "0K", else one decimal with the unit: "12.5KB", "1.2MB".
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // 1023.95 and up would round to "1024.0": that is the next unit
        while (kb >= 1023.95 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Example: 1,310,720 bytes is 1280 KB. Dividing once gives 1.25, which rounds half up to
        // "1.3MB".
        return new BigDecimal(kb).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
