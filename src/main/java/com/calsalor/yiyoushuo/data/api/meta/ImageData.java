/*
 * One picture of a post, reduced to its url. SynthesizePostView loads each picture into a 100 dp
 * square.
 */
package com.calsalor.yiyoushuo.data.api.meta;

public class ImageData {

    private String url;

    public String getUrl() {
        return url;
    }
}
