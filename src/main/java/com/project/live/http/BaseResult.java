package com.project.live.http;

/**
 * The server's envelope {"code":200,"msg":..,"message":..,"data":..}; code 200 is success.
 */
public class BaseResult<T> {

    public static final long SUCCESS_CODE = 200L;

    private long code;
    private String msg;
    private String message;
    private T data;

    public long getCode() {
        return code;
    }

    /**
     * The server fills both msg and message; either one is enough.
     */
    public String getMessage() {
        return message != null ? message : msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
