package com.calsalor.yiyoushuo.util;

import android.text.Html;
import android.text.Spanned;

/**
 * Builds styled text from html-like text (which may hold tags such as br).
 */
public class SpanUtils {

    /**
     * Colours every keyword with the colour at its index; with asLink each also becomes a URL span
     * whose url is the keyword itself.
     */
    public static Spanned highlightKeywords(String text, String[] keywords, String[] colors, boolean asLink) {
        String html = text;
        // colors needs at least as many entries as keywords. Every occurrence of each keyword is
        // replaced, keyword by keyword in array order.
        for (int i = 0; i < keywords.length; i++) {
            String styled = "<font color=\"" + colors[i] + "\">" + keywords[i] + "</font>";
            html = html.replace(keywords[i], asLink ? "<a href=\"" + keywords[i] + "\">" + styled + "</a>" : styled);
        }
        return Html.fromHtml(html);
    }
}
