/*
 * Holds the display options a SynthesizePostView reads: the ImageLoader for avatars and pictures,
 * the style and visibility flags, and the interaction wrapper. The show setters return the builder
 * for chaining, but setInteractWrapper returns nothing. Topic and game tag start shown, while
 * follow and list style start off.
 */
package com.calsalor.yiyoushuo.component.post;

import com.calsalor.yiyoushuo.business.holders.interactwrapper.SynthesizePostInteractWrapper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;

/**
 * The options a SynthesizePostView is drawn with, shared by the views of one binder.
 */
public class SynthesizePostBuilder {

    private ImageLoader imageLoader;
    private boolean listStyle;
    private boolean showTopic = true;
    private boolean showGameTag = true;
    /**
     * SynthesizePostView shows its follow button only when this is true, and even then hides it
     * when FollowCache reports the author as mine.
     */
    private boolean showFollow;
    private SynthesizePostInteractWrapper interactWrapper;

    private SynthesizePostBuilder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static SynthesizePostBuilder create(ImageLoader imageLoader) {
        return new SynthesizePostBuilder(imageLoader);
    }

    public SynthesizePostBuilder useListStyle() {
        listStyle = true;
        return this;
    }

    public SynthesizePostBuilder showTopic(boolean show) {
        showTopic = show;
        return this;
    }

    public SynthesizePostBuilder showGameTag(boolean show) {
        showGameTag = show;
        return this;
    }

    public SynthesizePostBuilder showFollow(boolean show) {
        showFollow = show;
        return this;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public SynthesizePostInteractWrapper getInteractWrapper() {
        return interactWrapper;
    }

    public void setInteractWrapper(SynthesizePostInteractWrapper interactWrapper) {
        this.interactWrapper = interactWrapper;
    }
}
