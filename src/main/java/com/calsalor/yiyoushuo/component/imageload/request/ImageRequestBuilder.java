/*
 * Fluent builder for ImageRequest. Every setter writes straight into the single request created
 * from the url, and build returns that same object. Calls made on the builder after build
 * therefore change the request already handed out.
 */
package com.calsalor.yiyoushuo.component.imageload.request;

import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;

public class ImageRequestBuilder {

    private final ImageRequest request;

    private ImageRequestBuilder(String url) {
        request = ImageRequest.from(url);
    }

    public static ImageRequestBuilder of(String url) {
        return new ImageRequestBuilder(url);
    }

    /**
     * A square of this many pixels.
     */
    public ImageRequestBuilder size(int px) {
        request.size = px;
        return this;
    }

    public ImageRequestBuilder placeholder(int resId) {
        request.placeholder = resId;
        return this;
    }

    public ImageRequestBuilder circleCrop() {
        request.circle = true;
        return this;
    }

    /**
     * Setting a corner type is what makes a request rounded. If circleCrop is also set,
     * ImageLoader applies the circle instead.
     */
    public ImageRequestBuilder roundedCorners(int radius, RoundedCorners.CornerType cornerType) {
        request.cornerRadius = radius;
        request.cornerType = cornerType;
        return this;
    }

    public ImageRequest build() {
        return request;
    }
}
