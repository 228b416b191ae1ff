// Stand-in for the JPush SDK's JPushMessage: the result of an alias, tag or number operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
