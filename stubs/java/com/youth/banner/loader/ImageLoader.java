// Stand-in for youth banner 1.4 (com.youth.banner:banner), which the package registry here does
// not serve. Written from this app's calls (HomeFragment), not from the library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (what was given to Banner.setImages) into the banner's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
