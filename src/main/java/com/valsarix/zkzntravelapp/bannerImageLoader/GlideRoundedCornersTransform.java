/*
 * Glide bitmap transformation that center-crops the image to the requested size and then draws it
 * with rounded corners. The radius and corner type feed equals, hashCode and the disk cache key
 * together. Glide therefore treats two instances with the same values as the same transformation
 * and can reuse cached results.
 */
package com.valsarix.zkzntravelapp.bannerImageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角图片:先居中裁剪,再按圆角半径裁出圆角
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.valsarix.zkzntravelapp.GlideRoundedCornersTransform";

    public enum CornerType {
        /**
         * The only type; drawing rounds all four corners whatever its value.
         */
        ALL
    }

    private final float mRadius;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The result is a separate ARGB_8888 bitmap of the cropped size taken from the pool, and
        // only the rounded rectangle is drawn into it.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used on both axes, so each corner is a circular arc; the rectangle
        // matches the bitmap exactly, so CLAMP never stretches edge pixels.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Matches equals and the disk key; for example, radius 8.0 with ALL hashes the string ID
        // followed by 8.0ALL.
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
