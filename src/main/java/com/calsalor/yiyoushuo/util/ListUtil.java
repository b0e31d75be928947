/*
 * List size checks that treat null as an empty list; isEmpty and isNotEmpty both decide through
 * size.
 */
package com.calsalor.yiyoushuo.util;

import java.util.List;

public class ListUtil {

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return size(list) == 0;
    }

    public static boolean isNotEmpty(List<?> list) {
        return size(list) > 0;
    }
}
