// Stand-in for the X5 (TBS) SDK's TbsListener: events of the X5 core download, which never happens here.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
