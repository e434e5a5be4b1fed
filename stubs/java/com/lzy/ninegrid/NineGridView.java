// Stand-in for the NineGridView library: up to nine pictures in rows of three, each an ImageView that the
// app's ImageLoader fills.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends GridLayout {
    private static ImageLoader imageLoader;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        List<ImageInfo> images = adapter.getImageInfo();
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        // Each cell is a fixed 96 dp square and pictures past the ninth are dropped, whereas the
        // library sizes its cells from the view's width.
        for (int i = 0; i < Math.min(9, images.size()); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(image, params);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), image, images.get(i).getThumbnailUrl());
        }
    }
}
