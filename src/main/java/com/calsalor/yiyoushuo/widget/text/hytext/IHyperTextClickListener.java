package com.calsalor.yiyoushuo.widget.text.hytext;

/**
 * Told of a tap on a link in a post's text.
 */
public interface IHyperTextClickListener {

    enum HyperType {
        URL, TOPIC, USER
    }

    /**
     * hyperType says which kind of link content came from.
     */
    void onHyperTextClick(HyperType hyperType, String content);
}
