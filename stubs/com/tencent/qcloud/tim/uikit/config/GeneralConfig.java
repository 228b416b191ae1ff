// Stand-in for TUIKit's GeneralConfig: whether TUIKitLog prints and whether chats show read marks.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean logPrint = true;
    private boolean showRead = true;

    public void enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
    }

    public boolean isLogPrint() {
        return logPrint;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }

    public boolean isShowRead() {
        return showRead;
    }
}
