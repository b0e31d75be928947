/*
 * Bundles an anchor row's label, a type value and its click listener. All three are fixed at
 * construction and exposed through getters only.
 */
package com.calsalor.yiyoushuo.data.local.multiVHData;

import com.calsalor.yiyoushuo.business.holders.RefreshAnchorHolder;

/**
 * A row of text in the feed that asks for more when tapped.
 */
public class RefreshAnchorData {

    private String text;
    private int type;
    /**
     * Kept exactly as passed, including null.
     */
    private RefreshAnchorHolder.AnchorClickListener listener;

    public RefreshAnchorData(String text, int type, RefreshAnchorHolder.AnchorClickListener listener) {
        this.text = text;
        this.type = type;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public RefreshAnchorHolder.AnchorClickListener getListener() {
        return listener;
    }
}
