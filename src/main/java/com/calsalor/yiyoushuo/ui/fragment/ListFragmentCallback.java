package com.calsalor.yiyoushuo.ui.fragment;

/**
 * What a list fragment's host may implement; the fragment holds it as its callback.
 */
public interface ListFragmentCallback {
}
