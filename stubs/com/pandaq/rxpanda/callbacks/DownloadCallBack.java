// Stand-in for RxPanda's DownloadCallBack: progress and result of RxPanda.download.
package com.pandaq.rxpanda.callbacks;

public interface DownloadCallBack {

    void inProgress(int progress);

    void onFailed(Exception e);

    void done(boolean success);
}
