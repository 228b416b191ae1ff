// Stand-in for RxPanda's UploadCallBack: progress and result of RxPanda.upload.
package com.pandaq.rxpanda.callbacks;

public interface UploadCallBack {

    void inProgress(int progress);

    void onFailed(Exception e);

    void done(boolean success);
}
