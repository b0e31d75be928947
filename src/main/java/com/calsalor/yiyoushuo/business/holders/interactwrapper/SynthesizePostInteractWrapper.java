/*
 * Supplies the click handling for a SynthesizePostView in one list context. The constructor
 * records the activity, a TrackCate that tags statistics events, and a position. attachTo installs
 * the callback from getUICallback, which creates it on first use and returns the same instance
 * afterwards. The callback's image handler collects the post's image URLs, records an image-click
 * event with the post id and the category code, and opens the preview on the activity.
 */
package com.calsalor.yiyoushuo.business.holders.interactwrapper;

import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.app.stats.StatsTracker;
import com.calsalor.yiyoushuo.app.utils.ImagePreviewUtil;
import com.calsalor.yiyoushuo.component.post.SynthesizePostView;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.util.CollectionUtil;
import com.calsalor.yiyoushuo.widget.text.hytext.IHyperTextClickListener;

import java.util.ArrayList;

public class SynthesizePostInteractWrapper {

    private FragmentActivity activity;
    private SynthesizePostView.UICallback uiCallback;
    private TrackCate trackCate;
    private int position;

    public SynthesizePostInteractWrapper(FragmentActivity activity,TrackCate trackCate,int position) {
        this.activity = activity;
        this.trackCate = trackCate;
        this.position = position;
    }

    public void attachTo(SynthesizePostView view) {
        // Views attached through the same wrapper share one callback object, so anything specific
        // to a view must come from the arguments the callback receives.
        view.setUICallback(getUICallback());
    }

    public SynthesizePostView.UICallback getUICallback() {
        if (uiCallback == null) {
            uiCallback = new SynthesizePostView.UICallback() {
                @Override
                public void onPostClick(int position, PostInfoData postInfo) {

                }

                @Override
                public void onUserClick(int position, PostInfoData postInfo) {

                }

                @Override
                public void onLikeClick(int position, SynthesizePostView view, PostInfoData postInfo) {

                }

                @Override
                public void onFollowClick(int position, SynthesizePostView view, PostInfoData postInfo) {

                }

                @Override
                public void onMoreClick(int position, SynthesizePostView view, PostInfoData postInfo) {

                }

                @Override
                public void onCommentClick(int position, PostInfoData postInfo) {

                }

                @Override
                public void onImageClick(int position, int imageIndex, PostInfoData postInfo) {
                    ImageData[] images = postInfo.getImages();
                    // When CollectionUtil.isNotEmpty rejects the images, the tap records nothing
                    // and opens no preview.
                    if (CollectionUtil.isNotEmpty(images)) {
                        int imageLength = images.length;
                        ArrayList<String> imageArray = new ArrayList<>();
                        // URLs keep the array order, so imageIndex still points at the tapped
                        // picture. With three images and a tap on the second, imageIndex 1 opens
                        // the preview at the second of three URLs.
                        for (int i = 0; i < imageLength; i++) {
                            ImageData imageData = images[i];
                            imageArray.add(imageData.getUrl());
                        }
                        //用户点击大图了
                        StatsTracker.trackPostImageClick(postInfo.getId(), trackCate.code);
                        // The preview opens after the statistics event, which reads trackCate.code
                        // and so needs a non-null trackCate.
                        ImagePreviewUtil.preview(activity, imageArray, imageIndex);
                    }
                }

                @Override
                public void onShareClick(int position, PostInfoData postInfo) {

                }

                @Override
                public void onHyperTextClick(int position, PostInfoData postInfo, IHyperTextClickListener.HyperType hyperType, String content) {

                }

                @Override
                public void onTribeClick(int position, PostInfoData postInfo) {

                }
            };
        }
        return uiCallback;
    }

    /**
     * Each constant carries a short code that StatsTracker.trackPostImageClick receives as the
     * category.
     */
    public enum TrackCate{
        QZ("qz"),//广场
        DT("dt"),//动态
        GRZY("grzy"),//个人主页
        TOPIC("ht"),//话题
        SS("ss")//搜索

        ;
        TrackCate(String code){
            this.code = code;
        }

        /**
         * Private, yet the callback in the enclosing class reads it, which Java allows for nested
         * types.
         */
        private String code;
    }
}
