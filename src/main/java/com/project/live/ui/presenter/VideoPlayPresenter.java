/*
 * Fetches a meeting's detail and the list of its recorded videos for playback, each through one
 * HttpOperation request whose callbacks report to the VideoPlayViewer. The two methods are
 * independent and may be called in either order. Each callback does nothing once getViewer()
 * returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.VideoPlayBean;
import com.project.live.ui.viewer.VideoPlayViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class VideoPlayPresenter extends BasePresenter<VideoPlayViewer> {

    private final String TAG = VideoPlayPresenter.class.getSimpleName();

    public VideoPlayPresenter(VideoPlayViewer viewer){
        super(viewer);
    }

    /**
     * isGroupChat is not sent in the request; it is copied into a final local so the success
     * callback can pass it back alongside the MeetingDetailBean, and the failure path drops it.
     */
    public void getDetail(String meetingId, boolean isGroupChat){
        final boolean tempIsGroupChat = isGroupChat;
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingDetail(meetingId), compositeDisposable, new HttpOperation.HttpCallback<MeetingDetailBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getDetailFailed(code, msg);
            }

            @Override
            public void onSuccess(MeetingDetailBean result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getDetailSuccess(result, tempIsGroupChat);
            }
        });
    }

    public void videoPlayList(String meetingNo){
        // meetingNo goes to the recordList call, and a successful response is forwarded as a
        // List<VideoPlayBean>.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordList(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<VideoPlayBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().videoPlayListFailed(code, msg);
            }

            @Override
            public void onSuccess(List<VideoPlayBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().videoPlayListSuccess(result);
            }
        });
    }
}
