/*
 * Turns an ImageRequest into a Glide load through a RequestManager bound to the fragment or
 * context given to with. builder maps the request's size, placeholder and shape onto
 * RequestOptions, loads the url, and attaches the request's callback when there is one. One load
 * overload draws into an ImageView. The other uses a target that does nothing, so only the
 * callback sees the image.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequest;

/**
 * Loads images through Glide, tied to the lifecycle of the fragment or context it is made with.
 */
public class ImageLoader {

    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /**
     * Loads for the request's callback alone.
     */
    public void load(ImageRequest request) {
        // Glide needs a target to start a load, so this one ignores the image. The listener set up
        // in builder still passes the result to the request's callback.
        builder(request).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }
        });
    }

    public void load(ImageRequest request, ImageView view) {
        builder(request).into(view);
    }

    private RequestBuilder<Drawable> builder(final ImageRequest request) {
        RequestOptions options = new RequestOptions();
        // A size of 0 skips the override and leaves Glide's own sizing. A size of 200 asks for a
        // 200 by 200 image.
        if (request.getSize() > 0) {
            options = options.override(request.getSize());
        }
        if (request.getPlaceholder() != 0) {
            // The same drawable serves as the placeholder while loading and as the image shown on
            // error.
            options = options.placeholder(request.getPlaceholder()).error(request.getPlaceholder());
        }
        // Circle takes precedence: when both circle and corners are set, only circleCrop is
        // applied. For rounded corners, CenterCrop runs first, so the corners are cut from the
        // cropped image.
        if (request.isCircle()) {
            options = options.circleCrop();
        } else if (request.getRoundedCorners() != null) {
            options = options.transforms(new CenterCrop(), request.getRoundedCorners());
        }
        RequestBuilder<Drawable> builder = requestManager.load(request.getUrl()).apply(options);
        final ImageLoadCallback callback = request.getCallback();
        if (callback == null) {
            return builder;
        }
        // Both listener methods return false, so Glide still delivers the image or error drawable
        // to the target; the callback only observes the outcome.
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onLoadFailed(request.getUrl(), e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onLoadSuccess(request.getUrl(), resource);
                return false;
            }
        });
    }
}
