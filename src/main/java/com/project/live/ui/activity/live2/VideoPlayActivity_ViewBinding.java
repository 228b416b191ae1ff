package com.project.live.ui.activity.live2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.VideoPlayView;
import com.quavalia.meeting.R;

import e.c.c_2;

/**
 * Fills and clears the six view fields of VideoPlayActivity by id.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // Looks the views up under the window's decor view, so it finds them only after the layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        target.tvBack = c_2.d(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivShare = c_2.d(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.flTitle = c_2.d(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.viewVideoPlay = c_2.d(source, R.id.view_video_play, "field 'viewVideoPlay'", VideoPlayView.class);
        target.rvList = c_2.d(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llAll = c_2.d(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind throws instead of doing nothing. target is cleared before the fields, so
        // any later call trips this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.ivShare = null;
        target.flTitle = null;
        target.viewVideoPlay = null;
        target.rvList = null;
        target.llAll = null;
    }
}
