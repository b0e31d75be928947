/*
 * what codes for handler messages; only opening the home page is defined.
 */
package com.calsalor.yiyoushuo.framework.base;

public class MessageWhat {

    public static final int OPEN_HOME_PAGE = 1;
}
