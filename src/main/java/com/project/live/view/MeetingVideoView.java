package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video tile of one meeting participant. It wraps the TXCloudVideoView that the remote stream
 * (getPlayVideoView) or the local camera (getLocalPreviewView) renders into. The tile is made
 * once per member and moved into whichever list container currently shows that member
 * (setWaitBindGroup); it sits in that container only while needAttach is set.
 */
public class MeetingVideoView extends FrameLayout {

    private final TXCloudVideoView videoView;

    private String meetingUserId;
    private boolean selfView;
    private boolean playing;
    private boolean needAttach;
    private ViewGroup waitBindGroup;

    public MeetingVideoView(Context context) {
        this(context, null);
    }

    public MeetingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TXCloudVideoView getPlayVideoView() {
        return videoView;
    }

    /**
     * The local camera renders into the same view as a remote stream would.
     */
    public TXCloudVideoView getLocalPreviewView() {
        return videoView;
    }

    public void setMeetingUserId(String meetingUserId) {
        this.meetingUserId = meetingUserId;
    }

    public void setSelfView(boolean selfView) {
        this.selfView = selfView;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Marks the stream as playing and shows the video only while it plays.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        videoView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    public void setPlayingWithoutSetVisible(boolean playing) {
        this.playing = playing;
    }

    public void setNeedAttach(boolean needAttach) {
        this.needAttach = needAttach;
        refreshParent();
    }

    /**
     * The caller clears the container right after this call, so the tile is put into it on the
     * container's next message-loop turn.
     */
    public void setWaitBindGroup(FrameLayout group) {
        waitBindGroup = group;
        if (group != null) {
            group.post(this::refreshParent);
        }
    }

    public void refresh() {
        refreshParent();
    }

    public void refreshState() {
        refreshParent();
    }

    public void refreshView() {
        refreshParent();
    }

    public void reset() {
        refreshParent();
    }

    /**
     * Puts the tile into its waiting container when it should be shown there, or takes it out of
     * its current parent when it should not.
     */
    private void refreshParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (needAttach && waitBindGroup != null) {
            if (parent == waitBindGroup) {
                return;
            }
            if (parent != null) {
                parent.removeView(this);
            }
            waitBindGroup.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!needAttach && parent != null) {
            parent.removeView(this);
        }
    }
}
