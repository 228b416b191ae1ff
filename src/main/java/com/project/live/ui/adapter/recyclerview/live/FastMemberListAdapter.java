/*
 * Drives a meeting's member grid: the row for the signed-in account and the rows for everyone else
 * share one layout but get separate holders, chosen by comparing each member's user id with the
 * stored account. A full bind sets the name, avatar and microphone icon, shows either the video
 * container or the avatar, and passes the container to the member's video view. A bind with
 * payloads refreshes only the microphone or camera icon. Taps go to the ListCallback by layout
 * position, and double taps are told apart only on other members' rows. The list is held by
 * reference, so callers change it and then notify the adapter.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.image.ImageLoader;
import settings.UserPrefs;
import app.meeting.room.MeetingEngine;

import com.project.live.ui.bean.FastMeetingMemberBean;
import com.project.live.view.MeetingVideoView;
import com.quavalia.meeting.R;

import java.util.List;

public class FastMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FastMemberListAdapter.class.getSimpleName();
    /**
     * These keys are exposed for callers, but the payload bind below reacts only to the strings
     * mute and muteVideo.
     */
    public static final String VOLUME = "volume";

    public static final String VOLUME_SHOW = "volume_show";
    /**
     * View type for the signed-in account's row; TYPE_OTHER marks every other member.
     */
    private static final int TYPE_SELF = 0;
    private static final int TYPE_OTHER = 1;
    public static final String QUALITY = "quality";
    public static final String VIDEO_CHANGE = "video_change";
    private final MeetingEngine mTRTCMeeting;

    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list itself as passed to the constructor; getList returns this same instance,
     * so changes through either are shared.
     */
    private List<FastMeetingMemberBean> list;
    private Context context;

    private String mainAnchor = "";
    private String subAnchor = "";
    private int role;
    /**
     * Receives single and double taps; when it is null, taps are dropped.
     */
    private ListCallback mListCallback;

    public FastMemberListAdapter(Context context, MeetingEngine mTRTCMeeting, List<FastMeetingMemberBean> list, ListCallback mListCallback1) {
        this.mTRTCMeeting = mTRTCMeeting;
        this.context = context;
        this.list = list;
        this.mListCallback = mListCallback1;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the adapter is attached, since its size is read
        // directly.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each member's user id must be non-null because equals is called on it; an id equal to
        // the stored account gives TYPE_SELF and any other id gives TYPE_OTHER.
        return !list.get(position).getUserId().equals(UserPrefs.getInstance().getAccount()) ? TYPE_OTHER : TYPE_SELF;
    }

    public List<FastMeetingMemberBean> getList() {
        return list;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        // Dispatches on the holder class that onCreateViewHolder picked for this position's view
        // type.
        if (holder instanceof OtherViewHolder) {
            FastMeetingMemberBean user = list.get(position);
            ((OtherViewHolder) holder).bind(user, mListCallback, position);
        } else if (holder instanceof SelfViewHolder) {
            FastMeetingMemberBean user = list.get(position);
            ((SelfViewHolder) holder).bind(user, mListCallback, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, so self and other rows differ only in how their
        // holders bind.
        View renderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_all_member_list_layout, parent, false);
        return viewType == TYPE_SELF ? new SelfViewHolder(renderView) : new OtherViewHolder(renderView);
    }

    public void setMainAnchor(String mainAnchor) {
        this.mainAnchor = mainAnchor;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSubAnchor(String subAnchor) {
        this.subAnchor = subAnchor;
    }


    /**
     * Both callbacks receive the tapped row's layout position; onItemDoubleClick is sent only from
     * other members' rows.
     */
    public interface ListCallback {
        void onItemClick(int position);

        void onItemDoubleClick(int position);
    }


    /**
     * Row for the signed-in account: it shows a fixed label instead of the user name and reports
     * single clicks only.
     */
    public class SelfViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserNameTv;
        private FrameLayout mVideoContainer;
        private ImageView mUserHeadImg;
        private FastMeetingMemberBean mMemberEntity;
        private MeetingVideoView mViewVideo;
        private LinearLayout llAction;
        private ImageView ivSound;
        private ImageView ivCamera;

        public SelfViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mUserNameTv = itemView.findViewById(R.id.tv_name);
            mUserHeadImg = itemView.findViewById(R.id.iv_avatar);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            llAction = itemView.findViewById(R.id.ll_action);
            ivSound = itemView.findViewById(R.id.iv_effect);
            ivCamera = itemView.findViewById(R.id.iv_camera);
        }

        public void bind(FastMeetingMemberBean entity, final ListCallback mListCallback, int position) {
            this.mMemberEntity = entity;

            // A fixed label replaces the user's name on the local row.
            mUserNameTv.setText("我");
            // With an empty avatar url the image from a previous bind is left in place, whereas
            // the other-member row clears it.
            if (!TextUtils.isEmpty(entity.getUserAvatar())) {
                ImageLoader.getInstance().loadImage(mUserHeadImg, entity.getUserAvatar());
            }
            // Passes this row's container to the member's video view through setWaitBindGroup,
            // then empties the container, so a view left by a previously bound member is detached.
            this.mMemberEntity.getCvMember().setWaitBindGroup(mVideoContainer);

            mVideoContainer.removeAllViews();
            // Video container and avatar are toggled as a pair, so exactly one of them shows;
            // INVISIBLE keeps both in the layout.
            if (entity.isVideoAvailable()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.INVISIBLE);
            } else {
                mVideoContainer.setVisibility(View.INVISIBLE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }
            // The microphone icon appears only when audio is off, and then shows the
            // disabled-voice image.
            if (entity.isAudioAvailable()) {
                ivSound.setVisibility(View.INVISIBLE);
            } else {
                ivSound.setImageResource(R.drawable.video_icon_voice_disable);
                ivSound.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the one from the previous bind; getLayoutPosition is read at
            // click time, so the callback gets the row's current position even after inserts or
            // removals.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListCallback != null)
                        mListCallback.onItemClick(getLayoutPosition());
                }
            });
        }

        public void showVolume(boolean show) {
        }

        public void setVolume(int volume) {
        }

        public void setQuality(int quality) {
        }

        /**
         * Returns the entity from the latest bind, or null before the first one.
         */
        public FastMeetingMemberBean getMemberEntity() {
            return mMemberEntity;
        }

        public FrameLayout getVideoContainer() {
            return mVideoContainer;
        }

        public MeetingVideoView getViewVideo() {
            return mViewVideo;
        }

        /**
         * Detaches whatever is in the video container without changing its visibility.
         */
        public void removeVideoView() {
            mVideoContainer.removeAllViews();
        }
    }


    /**
     * Row for every other member: it shows a fixed host label or the user name and tells single
     * taps from double taps.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserNameTv;
        private FrameLayout mVideoContainer;
        private ImageView mUserHeadImg;
        private FastMeetingMemberBean mMemberEntity;
        private LinearLayout llAction;
        private ImageView ivSound;
        private ImageView ivCamera;

        public OtherViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View itemView) {
            mUserNameTv = itemView.findViewById(R.id.tv_name);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            mUserHeadImg = itemView.findViewById(R.id.iv_avatar);
            llAction = itemView.findViewById(R.id.ll_action);
            ivSound = itemView.findViewById(R.id.iv_effect);
            ivCamera = itemView.findViewById(R.id.iv_camera);
        }

        public void bind(FastMeetingMemberBean user, final ListCallback mListCallback, int position) {
            this.mMemberEntity = user;

            Log.d(TAG, "bind: " + mMemberEntity.getUserId() + " mVideoContainer " + mVideoContainer);
            MeetingVideoView cvMember = mMemberEntity.getCvMember();
            // Unlike the local row, a member without a video view is allowed here; the container
            // is then only emptied.
            if (cvMember != null) {
                cvMember.setWaitBindGroup(mVideoContainer);
            }
            mVideoContainer.removeAllViews();
            if (!TextUtils.isEmpty(user.getUserAvatar())) {
                ImageLoader.getInstance().loadImage(mUserHeadImg, user.getUserAvatar());
            } else {
                // Clears a recycled avatar, so a member without one does not show the previous
                // member's picture.
                mUserHeadImg.setImageDrawable(null);
            }

            if (user.isVideoAvailable()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.INVISIBLE);
            } else {
                mVideoContainer.setVisibility(View.INVISIBLE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }
            // Role 1 gets a fixed host label in place of the user name; every other role shows the
            // name.
            if (user.getRole() == 1) {
                mUserNameTv.setText("主持人");
            } else {
                mUserNameTv.setText(user.getUserName());
            }
            if (user.isAudioAvailable()) {
                ivSound.setVisibility(View.INVISIBLE);
            } else {
                ivSound.setImageResource(R.drawable.video_icon_voice_disable);
                ivSound.setVisibility(View.VISIBLE);
            }

            // Single and double taps are told apart by the gesture detector
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event goes to the detector, and its result becomes the
                    // listener's result.
                    return mSimpleOnGestureListener.onTouchEvent(event);
                }
            });
        }

        public void setVolume(int volume) {
        }

        public void showVolume(boolean show) {
        }

        public void setQuality(int quality) {
        }

        private boolean isPlaying = false;

        /**
         * Built once per holder with the adapter's context and reused across binds; its callbacks
         * read the adapter's mListCallback field at tap time, not the bind argument.
         */
        private final GestureDetector mSimpleOnGestureListener = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListCallback != null) {
                    mListCallback.onItemClick(getLayoutPosition());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Sent on the second tap's down event; no single-tap callback is sent for this
                // gesture.
                if (mListCallback != null) {
                    mListCallback.onItemDoubleClick(getLayoutPosition());
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true marks the down event as handled, so the rest of the gesture keeps
                // reaching this listener and the detector can recognise taps.
                return true;
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(boolean isMainScreen, int position, FastMeetingMemberBean entity, View itemView);
    }

    /**
     * Partial refresh: payload "mute" updates the microphone icon, "muteVideo" the camera icon;
     * without a payload the whole item is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every payload batched into the same bind is read in turn.
        // Payloads other than "mute" and "muteVideo" leave the row unchanged.
        if (payloads != null && payloads.size() != 0) {
            for (Object payload : payloads) {
            // Rebuilds the microphone icon from the current audio flag, using the same rule as the
            // full bind.
            if ("mute".equals(payload)) {
                if (holder instanceof OtherViewHolder) {
                    // The flag is read from the list at call time, so the entity must already hold
                    // the new state when the payload change is notified.
                    if (list.get(position).isAudioAvailable()) {
                        ((OtherViewHolder) holder).ivSound.setVisibility(View.INVISIBLE);
                    } else {
                        ((OtherViewHolder) holder).ivSound.setImageResource(R.drawable.video_icon_voice_disable);
                        ((OtherViewHolder) holder).ivSound.setVisibility(View.VISIBLE);
                    }
                } else if (holder instanceof SelfViewHolder) {
                    if (list.get(position).isAudioAvailable()) {
                        ((SelfViewHolder) holder).ivSound.setVisibility(View.INVISIBLE);
                    } else {
                        ((SelfViewHolder) holder).ivSound.setImageResource(R.drawable.video_icon_voice_disable);
                        ((SelfViewHolder) holder).ivSound.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("muteVideo".equals(payload)) {
                // Swaps only the camera icon; the container and avatar visibility set by the full
                // bind stay as they were.
                if (holder instanceof OtherViewHolder) {
                    if (list.get(position).isVideoAvailable()){
                        ((OtherViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_normal);
                    } else {
                        ((OtherViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_dis);
                    }
                } else if (holder instanceof SelfViewHolder) {
                    if (list.get(position).isVideoAvailable()) {
                        ((SelfViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_normal);
                    } else {
                        ((SelfViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_dis);
                    }
                }
            }
            }
        } else {
            // An empty payload list means a full rebind, which goes through the two-argument
            // onBindViewHolder.
            onBindViewHolder(holder, position);
        }
    }
}
