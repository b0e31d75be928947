package com.calsalor.yiyoushuo.app.utils;

public class TextUtil {

    /**
     * Text for display: none becomes empty, and runs of white space and line breaks one space.
     */
    public static String format(String text) {
        // For example, "  a\n\t b " becomes "a b".
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }
}
