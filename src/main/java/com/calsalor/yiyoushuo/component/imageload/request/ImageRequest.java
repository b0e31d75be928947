package com.calsalor.yiyoushuo.component.imageload.request;

import com.calsalor.yiyoushuo.component.imageload.ImageLoadCallback;
import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;

/**
 * What to load and how to show it: url, size in pixels (0 keeps the image's own), placeholder
 * (0 for none), circle or rounded shape, and the callback told of the result.
 */
public class ImageRequest {

    /**
     * The fields are package-private so the builder in this package can set them. A built request
     * stays changeable through setCallback.
     */
    String url;
    int size;
    int placeholder;
    boolean circle;
    int cornerRadius;
    RoundedCorners.CornerType cornerType;
    ImageLoadCallback callback;

    /**
     * Only the url is set. The other fields default to the image's own size, no placeholder, no
     * shape and no callback.
     */
    public static ImageRequest from(String url) {
        ImageRequest request = new ImageRequest();
        request.url = url;
        return request;
    }

    public ImageRequest setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Null when the corners are not rounded.
     */
    public RoundedCorners getRoundedCorners() {
        // The radius is ignored unless a corner type is set. Each call makes a new RoundedCorners,
        // and equal ones compare equal for caching.
        return cornerType == null ? null : new RoundedCorners(cornerRadius, cornerType);
    }

    public ImageLoadCallback getCallback() {
        return callback;
    }
}
