/*
 * Pairs a userNo with a TXCloudVideoView reference, so a view can be looked up by user. The bean
 * only stores the reference; it never creates, binds or releases the view.
 */
package com.project.live.ui.bean;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayCameraBean {
    private final String TAG = PlayCameraBean.class.getSimpleName();

    private String userNo;
    private TXCloudVideoView view;

    public PlayCameraBean() {
    }

    public PlayCameraBean(String userNo, TXCloudVideoView view) {
        this.userNo = userNo;
        this.view = view;
    }

    public String getUserNo() {
        return userNo;
    }

    public TXCloudVideoView getView() {
        return view;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setView(TXCloudVideoView view) {
        this.view = view;
    }
}
