package cn.weldera.delivery.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the album or the camera; the result comes back to the activity with ALBUM or CAMERA.
 */
public class ChoosePictureUtils {

    public static final int ALBUM = 1;
    public static final int CAMERA = 2;
    public static final int CUT_PHOTO = 3;

    /**
     * The file the last camera start asked the camera to write.
     */
    public static Uri imageUri;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, ALBUM);
    }

    public static void openCamera(Activity activity) {
        File dir = new File(Constants.MAIN_PATH);
        dir.mkdirs();
        File file = new File(dir, Constants.getPhotoName());
        imageUri = ImageTool.getUriByPath(activity, file.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, CAMERA);
    }
}
