/*
 * Test helpers that walk a view tree. all gathers matching views depth first, each parent before
 * its children, and withText filters those text views by visibility and exact text.
 */
package com.calsalor.yiyoushuo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Views {

    /**
     * The views of a type under root, in layout order.
     */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // root itself is tested, so a matching root comes first in the list.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * The visible text views under root that read text.
     */
    public static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            // Only the view's own visibility counts, so a visible view under a hidden parent still
            // matches; the text must match exactly, case and spaces included.
            if (view.getVisibility() == View.VISIBLE && view.getText().toString().equals(text)) {
                found.add(view);
            }
        }
        return found;
    }
}
