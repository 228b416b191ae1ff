/*
 * Shows meeting members in a recycler list, each row holding the member's own video view and
 * avatar, and starts each member's remote video half a second after the row is bound. bindView
 * puts the member's view into the row and queues a DelayRunnable on MainHandler. Each queued
 * runnable is also recorded, so clearRunnable can cancel the ones still waiting. add and remove
 * change the backing list and notify only the one position affected.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.notify.MeetingManager;
import app.common2.MainHandler;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.project.live.ui.bean.MeetingMemberBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class AllMemberListAdapter extends BaseRecyclerAdapter<MeetingMemberBean, AllMemberListAdapter.MeetingMemberViewHolder> {

    private final String TAG = AllMemberListAdapter.class.getSimpleName();

    private boolean showCheck = false;
    /**
     * Holds every runnable queued by bindView, whether it has run yet or not; only clearRunnable
     * empties it, so it grows by one on each bind until then.
     */
    private List<DelayRunnable> delayRunnableList = new ArrayList<>();

    public AllMemberListAdapter(Context context) {
        super(context);
    }

    /**
     * Cancels all pending delayed video starts.
     */
    public void clearRunnable() {
        // Cancels each recorded runnable through MainHandler, including ones that already ran,
        // then drops them all so later binds start a fresh record.
        if (delayRunnableList.size() > 0) {
            for (int i = 0; i < delayRunnableList.size(); i++) {
                MainHandler.getInstance().cancel(delayRunnableList.get(i));
            }
        }
        delayRunnableList.clear();
    }

    public void remove(int position, MeetingMemberBean bean) {
        // Out-of-range positions, including any position on an empty list, are ignored rather than
        // thrown; the entry to drop is picked by index alone.
        if (position < 0 || position >= getList().size()) {
            return;
        }
        getList().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void add(MeetingMemberBean meetingMemberBean) {
        if (getList() != null) {
            // A member already present by equals is skipped, so adding the same member twice gives
            // one row. Example: with three rows a new member is appended, indexOf returns 3, and
            // slot 3 is notified as inserted.
            if (!getList().contains(meetingMemberBean)) {
                getList().add(meetingMemberBean);
                notifyItemInserted(getList().indexOf(meetingMemberBean));
            }
        }
    }

    @Override
    public void bindView(MeetingMemberViewHolder holder, int position, MeetingMemberBean meetingMemberBean) {
        ImageLoader.getInstance().loadImage(holder.ivAvatar, meetingMemberBean.getUserAvatar());
        Log.d("++++++++", "bindView: 1");
        // The container is emptied before the member's view is added because a view can have only
        // one parent; addView throws if the view is still attached to another container.
        holder.flLayout.removeAllViews();
        holder.flLayout.addView(meetingMemberBean.getCvMember());
        Log.d("++++++++", "bindView: 2");
        // The runnable captures the user id and play view now, so it starts this member's stream
        // even if the row is rebound before the delay passes; each rebind queues another start.
        DelayRunnable delayRunnable = new DelayRunnable(meetingMemberBean.getUserId(), meetingMemberBean.getCvMember().getPlayVideoView());
        delayRunnableList.add(delayRunnable);
        // The start waits 500 ms after the member's view is attached to the row.
        MainHandler.getInstance().postDelayed(500L, delayRunnable);
        Log.d("++++++++", "bindView: 3");
    }

    @Override
    public MeetingMemberViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new MeetingMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_member_list_layout, viewGroup, false));
    }

    public static class MeetingMemberViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout flLayout;
        private ImageView ivAvatar;

        public MeetingMemberViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            flLayout = itemView.findViewById(R.id.fl_container);
        }
    }

    /**
     * Starts playing a member's remote video into its view.
     */
    public static class DelayRunnable implements Runnable {

        private TXCloudVideoView cloudVideoView;
        private String userId;

        public DelayRunnable(String userId, TXCloudVideoView cloudVideoView) {
            this.userId = userId;
            this.cloudVideoView = cloudVideoView;
        }

        @Override
        public void run() {
            Log.d("++++++++", "bindView: 4");
            // Runs on MainHandler after the delay and passes the captured user id and view to
            // MeetingManager's startRemoteView.
            MeetingManager.getInstance().startRemoteView(userId, cloudVideoView, null);
            Log.d("++++++++", "bindView: 5");
        }
    }
}
