package com.calsalor.yiyoushuo.data.remote.request;

import java.util.Collection;

/**
 * The server's answer: code 0 is success, msg tells what went wrong otherwise.
 */
public class ApiResponse<T> {

    private int code;
    private String msg;
    private T data;

    public static <T> ApiResponse<T> failure(String msg) {
        ApiResponse<T> response = new ApiResponse<>();
        // Set to -1 so that a local failure never reads as success (code 0). data stays null.
        response.code = -1;
        response.msg = msg;
        return response;
    }

    public boolean isOk() {
        return code == 0;
    }

    /**
     * No data, or an empty list.
     */
    public boolean isEmptyResult() {
        // Only Collections are checked for emptiness; any other non-null data counts as a result.
        return data == null || data instanceof Collection && ((Collection<?>) data).isEmpty();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return msg;
    }
}
