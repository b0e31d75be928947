/*
 * Size helpers that accept null: a null collection has size 0, and a null or zero-length array is
 * not counted as non-empty.
 */
package com.calsalor.yiyoushuo.util;

import java.util.Collection;

public class CollectionUtil {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
