/*
 * A vertical view with a full-width cover image, 96 dp tall and cropped to fill, above a title of
 * at most two lines. Both child views are public so binders can fill them.
 */
package com.calsalor.yiyoushuo.component.post;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.util.DimenUtils;

/**
 * A video post as a cover picture over its title.
 */
public class SimpleVideoPostView extends LinearLayout {

    public ImageView mIVThumb;
    public TextView mTVTitle;

    public SimpleVideoPostView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mIVThumb = new ImageView(context);
        mIVThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIVThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(96)));
        mTVTitle = new TextView(context);
        mTVTitle.setMaxLines(2);
        addView(mTVTitle);
    }
}
