/*
 * Holds two stream address strings, webrtc and trtc, as public fields with no accessors or checks.
 */
package com.project.live.ui.bean;

public class LivePullBean {
    public static final String TAG = "LivePullBean";

    /**
     * 实时画面
     * */
    public String webrtc;

    /**
     * 手机画面
     * */
    public String trtc;
}
