/*
 * Creates one full-page ImageView per URL when the pager asks for a page, and removes it when the
 * pager discards that page. The ImageView itself is returned as the page key, which
 * isViewFromObject matches by identity.
 */
package cn.weldera.delivery.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pager adapter that shows each URL in images as an ImageView filling the page.
 */
public class ImageScrollAdapter extends PagerAdapter {
    private Context mContext;

    private ArrayList<String> images;

    public ImageScrollAdapter(Context mContext, ArrayList<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //在这儿进行资源的引入，也就是view的实例化
        ImageView iv = new ImageView(mContext);
        // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(images.get(position)).into(iv);
        //在进行添加
        container.addView(iv);
        //这个位置要返回实例传递过来的资源即可
        return iv;
    }
}
