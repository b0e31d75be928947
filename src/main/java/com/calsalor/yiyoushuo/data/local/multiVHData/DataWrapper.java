package com.calsalor.yiyoushuo.data.local.multiVHData;

/**
 * Wraps data (such as a list) as one row of a mixed list.
 */
public class DataWrapper<T> {

    /**
     * The data is held as given, so later changes to a wrapped list show through.
     */
    private T data;

    public DataWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
