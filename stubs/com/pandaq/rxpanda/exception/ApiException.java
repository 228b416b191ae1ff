// Stand-in for RxPanda's ApiException: a failed call, with the envelope's (or HTTP) code and message.
package com.pandaq.rxpanda.exception;

import java.io.IOException;

/**
 * An IOException so that the response converter can throw it through Retrofit unchanged.
 */
public class ApiException extends IOException {

    private final long code;

    public ApiException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
