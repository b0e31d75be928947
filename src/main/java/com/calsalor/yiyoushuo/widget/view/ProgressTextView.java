package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A text button that shows a progress bar behind its text: setProgressBackground makes the
 * background the unfilled drawable with the filled one clipped to the progress (0 to 100) over it.
 * Any other background set later drops the bar.
 */
public class ProgressTextView extends AppCompatTextView {

    /**
     * Kept, so a bar built later starts at the current value.
     */
    private int progress;
    private ClipDrawable progressLayer;

    public ProgressTextView(Context context) {
        super(context);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressLayer != null) {
            // Levels run 0 to 10000, so progress 40 gives 4000.
            progressLayer.setLevel(progress * 100);
        }
    }

    public void setProgressBackground(Drawable unfilled, Drawable filled) {
        ClipDrawable layer = new ClipDrawable(filled, Gravity.START, ClipDrawable.HORIZONTAL);
        layer.setLevel(progress * 100);
        // setBackground clears progressLayer, so the new layer is stored only after this call.
        setBackground(new LayerDrawable(new Drawable[]{unfilled, layer}));
        progressLayer = layer;
    }

    @Override
    public void setBackground(Drawable background) {
        // Drops the bar so a later setProgress no longer moves a drawable that is not shown.
        progressLayer = null;
        super.setBackground(background);
    }
}
