package com.calsalor.yiyoushuo.data.remote.exception;

/**
 * A call to the server that got no answer.
 */
public class NetException extends Exception {

    public NetException(Throwable cause) {
        // Takes the cause's message as its own, and that message may be null.
        super(cause.getMessage(), cause);
    }
}
