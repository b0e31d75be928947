/*
 * Applies the highlight colour on every touch. On a press, it finds the clickable span under the
 * finger and lays one shared background span over that span's range. It removes that background on
 * release or cancel. LinkMovementMethod still handles the click and the selection itself.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that backs the pressed span with a colour while it is held, and selects with the
 * given highlight colour.
 */
public class ColoredLinkMovement extends LinkMovementMethod {

    /**
     * One span object reused for every press, so setting it again moves it instead of adding a
     * second span.
     */
    private final BackgroundColorSpan pressedSpan;
    private final int highlightColor;

    public ColoredLinkMovement(int pressedBackground, int highlightColor) {
        this.pressedSpan = new BackgroundColorSpan(pressedBackground);
        this.highlightColor = highlightColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        widget.setHighlightColor(highlightColor);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Turns the touch point into the nearest character offset, which picks the span that
            // counts as pressed.
            int offset = widget.getOffsetForPosition(event.getX(), event.getY());
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            // When spans overlap at that offset, the first one returned decides which range is
            // backed.
            if (spans.length > 0) {
                buffer.setSpan(pressedSpan, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing a span that is not attached has no effect, so a release without a matching
            // press changes nothing.
            buffer.removeSpan(pressedSpan);
        }
        // Always hands the event to the base class, so the click and the selection still happen.
        return super.onTouchEvent(widget, buffer, event);
    }
}
