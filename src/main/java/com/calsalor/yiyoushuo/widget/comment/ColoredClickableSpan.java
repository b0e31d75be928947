package com.calsalor.yiyoushuo.widget.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span drawn in its own colour without underline; a tap does nothing unless a
 * subclass says so.
 */
public class ColoredClickableSpan extends ClickableSpan {

    private final int color;

    public ColoredClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // No underline, and the given colour replaces the text's link colour.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
