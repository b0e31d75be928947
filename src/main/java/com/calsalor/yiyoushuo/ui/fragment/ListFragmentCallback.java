package com.calsalor.yiyoushuo.ui.fragment;

/**
 * The type of callback that a list fragment names for its host.
 */
public interface ListFragmentCallback {
}
