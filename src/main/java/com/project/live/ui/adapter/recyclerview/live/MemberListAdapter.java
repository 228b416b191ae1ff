/*
 * Drives a meeting member list in which each row shows a member's video or avatar, name, and mic
 * and camera icons. Rows split into two view types by comparing each member's user id with the
 * stored account: the local user gets SelfViewHolder and everyone else OtherViewHolder, both
 * inflated from the same layout. A full bind gives the member's MeetingVideoView the row's video
 * container through setWaitBindGroup and then empties that container. Partial binds with the
 * "mute" or "muteVideo" payload only swap icons. Icon taps go to OnItemClickListener; row taps go
 * to ListCallback, and other members' rows also report double taps.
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

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.view.MeetingVideoView;
import com.quavalia.meeting.R;

import app.meeting.room.MeetingEngine;
import app.core.image.ImageLoader;
import settings.UserPrefs;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MemberListAdapter";

    private final MeetingEngine mTRTCMeeting;
    /**
     * onCreateViewHolder checks only for TYPE_SELF, so any other view type yields an
     * OtherViewHolder.
     */
    private static final int TYPE_SELF = 0;
    private static final int TYPE_OTHER = 1;
    private Context context;
    /**
     * Set through setRole and 0 by default. OtherViewHolder shows its mic and camera icons only
     * when this is -1, while the local user's row always shows them. A change reaches only rows
     * bound afterwards.
     */
    private int role;

    /**
     * Kept by reference, not copied, so changes the caller makes are seen by getItemCount and by
     * binds; the adapter must be notified after such changes.
     */
    private List<MeetingMemberBean> list;
    private OnItemClickListener onItemClickListener;
    private ListCallback mListCallback;

    public MemberListAdapter(Context context, MeetingEngine mTRTCMeeting, List<MeetingMemberBean> list, ListCallback listCallback) {
        this.mTRTCMeeting = mTRTCMeeting;
        this.context = context;
        this.list = list;
        this.mListCallback = listCallback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each member needs a non-null user id, since equals is called on it. For example, the
        // member whose id equals the stored account gets TYPE_SELF (0).
        return list.get(position).getUserId().equals(UserPrefs.getInstance().getAccount()) ? TYPE_SELF : TYPE_OTHER;
    }

    public static final String QUALITY = "quality";
    public static final String VOLUME = "volume";
    public static final String VOLUME_SHOW = "volume_show";
    public static final String VIDEO_CHANGE = "video_change";

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * isSelf tells which holder type raised the click. layoutPosition is the position captured
         * at bind time. view is the camera icon or the mic icon, so one handler can tell the two
         * apart.
         */
        void onItemClick(boolean isSelf, int layoutPosition, MeetingMemberBean data, View view);
    }


    /**
     * Row-level taps: OtherViewHolder reports single and double taps, SelfViewHolder only plain
     * clicks, each with the row's layout position at tap time.
     */
    public interface ListCallback {
        void onItemClick(int position);

        void onItemDoubleClick(int position);
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List<Object> payloads) {
        // Every payload is read. "mute" refreshes just the mic icon and "muteVideo" just
        // the camera icon. This leaves the video container and listeners untouched. Any other
        // payload rebinds nothing. A null or empty payload list falls back to a full bind.
        if(payloads!=null && payloads.size()!=0){
            // contains compares with equals, so the payload passed to notifyItemChanged must be
            // exactly the string "mute". A payload list holding both keys updates both icons in
            // one pass.
            if (payloads.contains("mute")) {
                if (holder instanceof OtherViewHolder) {
                    // Picks the icon the same way bind does: isMute true shows the disabled mic.
                    if (list.get(position).isMute()) {
                        ((OtherViewHolder) holder).ivSound.setImageResource(R.mipmap.icon_mic_dis);
                    } else {
                        ((OtherViewHolder) holder).ivSound.setImageResource(R.mipmap.icon_mic_normal);
                    }
                } else if (holder instanceof SelfViewHolder) {
                    if (list.get(position).isMute()) {
                        ((SelfViewHolder) holder).ivSound.setImageResource(R.mipmap.icon_mic_dis);
                    } else {
                        ((SelfViewHolder) holder).ivSound.setImageResource(R.mipmap.icon_mic_normal);
                    }
                }
            }
            if (payloads.contains("muteVideo")) {

                if (holder instanceof OtherViewHolder) {
                    // A member whose video is not muted gets the normal camera icon; a muted one
                    // gets the disabled icon.
                    if (!list.get(position).isMuteVideo()) {
                        ((OtherViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_normal);
                    } else {
                        ((OtherViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_dis);
                    }
                } else if (holder instanceof SelfViewHolder) {
                    if (!list.get(position).isMuteVideo()) {
                        ((SelfViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_normal);
                    } else {
                        ((SelfViewHolder) holder).ivCamera.setImageResource(R.mipmap.icon_camera_dis);
                    }
                }
            }
        }else{
            // With no payload the whole row is rebound, including the video container, avatar and
            // all click listeners.
            onBindViewHolder(holder,position);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: "+position);
        if (holder instanceof OtherViewHolder) {
            // Each holder reads the member at the adapter position and gets the ListCallback given
            // to the constructor.
            MeetingMemberBean memberEntity = list.get(position);
            ((OtherViewHolder) holder).bind(memberEntity, mListCallback, position);
        } else if (holder instanceof SelfViewHolder) {
            MeetingMemberBean memberEntity = list.get(position);
            ((SelfViewHolder) holder).bind(memberEntity, mListCallback, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SELF) {
            // Both types inflate the same layout and differ only in how bind fills it.
            View view = inflater.inflate(R.layout.item_all_member_list_layout, parent, false);
            return new SelfViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_all_member_list_layout, parent, false);
            return new OtherViewHolder(view);
        }
    }

    public class OtherViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built once per holder with the adapter's context. onDown returns true so the touch
         * listener claims the down event and the row keeps getting the rest of the gesture;
         * otherwise double taps could not be seen. onSingleTapConfirmed waits until a double tap
         * is ruled out, so a double tap never also fires a single click.
         */
        private final GestureDetector mSimpleOnGestureListener = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    //双击
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (mListCallback != null) {
                            // getLayoutPosition is read at tap time, so it follows the row's
                            // current place rather than the position captured in bind.
                            mListCallback.onItemDoubleClick(getLayoutPosition());
                        }
                        return true;
                    }

                    //单击
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (mListCallback != null) {
                            mListCallback.onItemClick(getLayoutPosition());
                        }
                        return true;
                    }
                });
        private FrameLayout mVideoContainer;
        private TextView mUserNameTv;
        private MeetingMemberBean mMemberEntity;
        private ImageView mUserHeadImg;
        private LinearLayout llAction;
        private ImageView ivSound;
        private ImageView ivCamera;
        private boolean isPlaying = false;

        public OtherViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View view) {
            mUserNameTv = view.findViewById(R.id.tv_name);
            mVideoContainer = view.findViewById(R.id.fl_container);
            mUserHeadImg = view.findViewById(R.id.iv_avatar);
            llAction = view.findViewById(R.id.ll_action);
            ivSound = view.findViewById(R.id.iv_effect);
            ivCamera = view.findViewById(R.id.iv_camera);
        }

        public void bind(MeetingMemberBean memberEntity, ListCallback listener, int position) {
            mMemberEntity = memberEntity;

            Log.d(TAG, "bind: "+mMemberEntity.getUserId()+" mVideoContainer "+ mVideoContainer);
            // The member's video view may be null, and only a non-null one is given this row's
            // container. The container is then emptied so a video view left from the previously
            // bound member does not stay in a reused row.
            MeetingVideoView meetingVideoView = mMemberEntity.getCvMember();
            if (meetingVideoView != null) {
                meetingVideoView.setWaitBindGroup(mVideoContainer);
            }

            mVideoContainer.removeAllViews();

            // An empty avatar URL skips loading and clears the previous member's avatar.
            if (!TextUtils.isEmpty(memberEntity.getUserAvatar())) {
                ImageLoader.getInstance().loadImage(mUserHeadImg, memberEntity.getUserAvatar());
            } else {
                mUserHeadImg.setImageDrawable(null);
            }

            // Only role -1 shows the mic and camera icons on other members' rows.
            if (MemberListAdapter.this.role == -1) {
                llAction.setVisibility(View.VISIBLE);
            } else {
                llAction.setVisibility(View.INVISIBLE);
            }
            // Video shows only when the member has video and has not muted it, and the avatar
            // takes its place otherwise. For example, available but muted video shows the avatar.
            if (mMemberEntity.isVideoAvailable() && !memberEntity.isMuteVideo()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.INVISIBLE);
            } else {
                mVideoContainer.setVisibility(View.INVISIBLE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }
            mUserNameTv.setText(memberEntity.getUserName());


            if (!memberEntity.isMuteVideo()) {
                ivCamera.setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ivCamera.setImageResource(R.mipmap.icon_camera_dis);
            }

            if (memberEntity.isMute()) {
                ivSound.setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ivSound.setImageResource(R.mipmap.icon_mic_normal);
            }

            // Both icon listeners capture this bind's position and member, so a row moved without
            // a rebind still reports its old position.
            ivCamera.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(false, position, memberEntity, ivCamera);
                }
            });
            ivSound.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(false, position, memberEntity, ivSound);
                }
            });
            // Every touch on the row goes through the gesture detector, which turns it into single
            // or double tap callbacks; its return value decides whether the row consumes the
            // touch.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mSimpleOnGestureListener.onTouchEvent(event);
                }
            });
        }

        public void setQuality(int quality) {
        }

        public void showVolume(boolean isShow) {
        }

        public void setVolume(int lev) {
        }
    }

    public class SelfViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mVideoContainer;
        private TextView mUserNameTv;
        private MeetingVideoView mViewVideo;
        private MeetingMemberBean mMemberEntity;
        private ImageView mUserHeadImg;
        private LinearLayout llAction;
        private ImageView ivSound;
        private ImageView ivCamera;

        public SelfViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            mUserNameTv = view.findViewById(R.id.tv_name);
            mUserHeadImg = view.findViewById(R.id.iv_avatar);
            mVideoContainer = view.findViewById(R.id.fl_container);
            llAction = view.findViewById(R.id.ll_action);
            ivSound = view.findViewById(R.id.iv_effect);
            ivCamera = view.findViewById(R.id.iv_camera);
        }

        /**
         * Fills the local user's row; unlike other members' rows, the icons show whatever the
         * role.
         */
        public void bind(MeetingMemberBean memberEntity, ListCallback listener, int position) {
            mMemberEntity = memberEntity;
            mUserNameTv.setText(memberEntity.getUserName());

            if (!TextUtils.isEmpty(memberEntity.getUserAvatar())) {
                ImageLoader.getInstance().loadImage(mUserHeadImg, memberEntity.getUserAvatar());
            }


            Log.d("+++--+++", "bind: 1"+mVideoContainer.getMeasuredHeight());
            Log.d("+++--+++", "bind: 2"+mVideoContainer.getHeight());
            Log.d("+++--+++", "bind: 3"+((FrameLayout) mVideoContainer.getParent()).getMeasuredHeight());
            Log.d("+++--+++", "bind: 4"+((FrameLayout) mVideoContainer.getParent()).getHeight());
            // The member's video view is used without a null check here, so the local member must
            // always carry one. The container is emptied right after, as in OtherViewHolder.
            mMemberEntity.getCvMember().setWaitBindGroup(mVideoContainer);
            mVideoContainer.removeAllViews();
            if (mMemberEntity.isVideoAvailable() && !memberEntity.isMuteVideo()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.INVISIBLE);
            } else {
                mVideoContainer.setVisibility(View.INVISIBLE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }
            // Stretches the avatar to fill its FrameLayout parent on every bind; FILL_PARENT is
            // the older name of MATCH_PARENT.
            mUserHeadImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
            llAction.setVisibility(View.VISIBLE);
            ivCamera.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, position, memberEntity, ivCamera);
                }
            });
            ivSound.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, position, memberEntity, ivSound);
                }
            });
            if (!memberEntity.isMuteVideo()) {
                ivCamera.setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ivCamera.setImageResource(R.mipmap.icon_camera_dis);
            }

            if (memberEntity.isMute()) {
                ivSound.setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ivSound.setImageResource(R.mipmap.icon_mic_normal);
            }

            // A plain click listener rather than the gesture detector, so this row reports single
            // taps only. listener is called without a null check, so the constructor must receive
            // a ListCallback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }

        public void setQuality(int quality) {
        }

        /**
         * Returns the container found when the row was created; removeVideoView empties it the
         * same way bind does.
         */
        public FrameLayout getVideoContainer() {
            return mVideoContainer;
        }

        public void removeVideoView() {
            mVideoContainer.removeAllViews();
        }

        public void showVolume(boolean isShow) {
        }

        public void setVolume(int lev) {
        }

        public MeetingVideoView getViewVideo() {
            return mViewVideo;
        }

        /**
         * Returns the member from the most recent bind, or null before the first bind.
         */
        public MeetingMemberBean getMemberEntity() {
            return mMemberEntity;
        }
    }
}
