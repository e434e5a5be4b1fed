/*
 * Loads banner images for the youth banner library through Picasso, treating each path as a URI
 * string. Images are scaled to fit the ImageView, and home_banner_default is shown while an image
 * loads and when it fails.
 */
package com.valsarix.zkzntravelapp.bannerImageLoader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;
import com.valsarix.zkzntravelapp.R;

/**
 * <pre>
 *     desc   : 图片加载类
 * </pre>
 */
public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires path to be a String; any other type throws ClassCastException.
        Uri uri = Uri.parse((String)path);
        Picasso.get()
                .load(uri)
                .fit()
                .placeholder(R.mipmap.home_banner_default) //设置占位图
                .error(R.mipmap.home_banner_default) //设置错误图片
                .into(imageView);
    }
}
