/*
 * A Glide bitmap transformation that paints the source through a clamped shader into a rounded
 * rect of the given radius, on a pooled bitmap the same size as the source. With TOP, the bottom
 * band is painted again as a plain rectangle, so only the upper corners stay round. equals,
 * hashCode and the disk cache key all combine radius and corner type, so Glide caches each
 * combination separately.
 */
package com.calsalor.yiyoushuo.component.imageload.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds all corners of a bitmap, or only the top two.
 */
public class RoundedCorners extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundedCorners(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the input's size; outWidth and outHeight are not used. Alpha is turned
        // on so the cut-off corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Example: with radius 20 on a bitmap 100 px tall, rows 80 to 100 are repainted and both
        // bottom corners become square. Math.max keeps the band inside a bitmap that is shorter
        // than the radius.
        if (cornerType == CornerType.TOP) {
            // square the bottom corners again
            canvas.drawRect(0, Math.max(0, height - radius), width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners && ((RoundedCorners) o).radius == radius
                && ((RoundedCorners) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return radius * 31 + cornerType.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins the name, radius and corner type: radius 8 with TOP gives
        // RoundedCorners8TOP.
        messageDigest.update(("RoundedCorners" + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
