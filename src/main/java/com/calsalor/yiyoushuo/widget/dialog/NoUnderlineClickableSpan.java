/*
 * A clickable span that keeps the default link colouring but draws no underline, and carries a
 * string that subclasses read through getValue when handling clicks.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    private String value;

    public NoUnderlineClickableSpan(String value) {
        this.value = value;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline first; clearing the underline afterwards
        // keeps the colour, and reversing the order would bring the underline back.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    protected String getValue() {
        return value;
    }
}
