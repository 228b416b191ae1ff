/*
 * Lays out a grid of live video tiles, one per bean, and starts the local push or a remote player
 * into each tile's video view as it is bound. getItemViewType returns the position, so each
 * position gets its own holder, whose position field equals its adapter position. bindView records
 * every holder in viewHolderList at that index, and play and updateHostStatus reach tiles 0 or 1
 * through it, so they work only after those positions are bound. setVertical and
 * setLiveMeetingOperation should run before binding, since bindView reads the tile size and the
 * controller.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.activity.live2.LiveNewActivity;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;
import settings.UserPrefs;
import app.live.meeting.callback.LivePushController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveNewSecondScreenAdapter extends BaseRecyclerAdapter<LiveNewRoleBean, LiveNewSecondScreenAdapter.SecondScreenViewHolder> {
    private final String TAG = LiveNewSecondScreenAdapter.class.getSimpleName();

    /**
     * The hosting activity, read for the front-camera flag and for the host camera and mic states.
     */
    private LiveNewActivity activity;

    private OnClickListener onClickListener;

    private LivePushController liveMeetingOperation;

    /**
     * The signed-in account, read once at construction. A tile whose user number equals it pushes
     * local video instead of playing a stream.
     */
    private String selfId = "";

    public void setLiveMeetingOperation(LivePushController liveMeetingOperation) {
        this.liveMeetingOperation = liveMeetingOperation;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Grid orientation; it starts true. screenHeight and screenWidth stay 0 until setVertical
     * runs, and bindView divides them to size every tile, so setVertical must be called before the
     * first bind.
     */
    private boolean isVertical = true;

    private int screenHeight;
    private int screenWidth;

    /**
     * Holders indexed by adapter position, padded with nulls for positions that have not been
     * bound yet.
     */
    private List<SecondScreenViewHolder> viewHolderList = new ArrayList<>();

    /**
     * Shows the given stream in the second tile in portrait or in the first tile in landscape. It
     * starts playback into that holder's video view and copies the account, the URL and a checked
     * flag into the bean.
     */
    public void play(String account, String url) {
        if (isVertical) {
            liveMeetingOperation.startPlay(getContext(), account, url, viewHolderList.get(1).cvVideo);
            getItem(1).setUserNo(account);
            getItem(1).setUrl(url);
            getItem(1).setCheck(true);
            // The change notice carries no payload, so bindView runs again for this tile and
            // stops, then restarts, playback for the same account.
            notifyItemChanged(1);
        } else {
            liveMeetingOperation.startPlay(getContext(), account, url, viewHolderList.get(0).cvVideo);
            getItem(0).setUserNo(account);
            getItem(0).setUrl(url);
            getItem(0).setCheck(true);
            notifyItemChanged(0);
        }
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;

        if (isVertical) {
            // Portrait keeps 176dp out of the screen height and uses the full width. Landscape
            // uses the full height and 71.3% of the width; for example, a 1080-pixel width gives
            // 770 pixels.
            screenHeight = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(176.0F);
            screenWidth = ScreenUtils.getScreenWidth();
        } else {
            screenHeight = ScreenUtils.getScreenHeight();
            screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.7130000000000001);
        }
    }

    public LiveNewSecondScreenAdapter(LiveNewActivity activity) {
        super(activity);
        this.activity = activity;

        selfId = UserPrefs.getInstance().getAccount();
    }

    /**
     * Rebinds every tile with no payload, which makes bindView start the push or the playback for
     * each tile again.
     */
    public void startAllPlay() {
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * Stops the local push for the signed-in user's tile and the player for every other account.
     * The list and the tiles are left unchanged.
     */
    public void stopAllPlay() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getUserNo().equals(selfId)) {
                liveMeetingOperation.stopPush();
            } else {
                liveMeetingOperation.stopPlay(getItem(i).getUserNo());
            }
        }
    }

    /**
     * 0 = 视频
     * 1 = 语音
     *
     * @param type 主机身份控制画面
     */
    public void updateHostStatus(int type, boolean isOpen) {
        // Acts only when the first tile has role 1 and its holder has been bound. A type other
        // than 0 or 1 does nothing.
        if (getItem(0).getRole() != 1) return;

        if (CollectionUtils.isEmpty(viewHolderList)) return;

        SecondScreenViewHolder holder = viewHolderList.get(0);
        if (holder == null) return;

        if (type == 0) {
            if (isOpen) {
                holder.ivCameraStatus1.setImageResource(R.drawable.video_icon_camera);
                // The camera restarts with the activity's front-camera flag. While the camera is
                // paused the video view is made invisible, not gone, so the tile keeps its size.
                liveMeetingOperation.startCamera(activity.isFront);
                holder.cvVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivCameraStatus1.setImageResource(R.drawable.video_icon_camera_disable);
                liveMeetingOperation.pauseCamera();
                holder.cvVideo.setVisibility(View.INVISIBLE);
            }
        }

        if (type == 1) {
            if (isOpen) {
                holder.ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
                liveMeetingOperation.enableMic();
            } else {
                holder.ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
                liveMeetingOperation.disableMic();
            }
        }
    }

    @Override
    public void bindView(SecondScreenViewHolder holder, int pos, LiveNewRoleBean data) {
        // contains matches by position (see SecondScreenViewHolder.equals). Positions not yet
        // bound hold null, so the holder is always stored at pos and a rebind replaces it.
        if (!viewHolderList.contains(holder)) {
            while (viewHolderList.size() <= pos) {
                viewHolderList.add(null);
            }
        }
        viewHolderList.set(pos, holder);

        // In portrait a tile takes a quarter of the height and half of the width, a 4-row by
        // 2-column grid. In landscape it takes a third of the width and half of the height. For
        // example, a 1812 by 1080 portrait area gives tiles 453 pixels tall and 540 wide.
        ViewGroup.LayoutParams layoutParams = holder.clLayout.getLayoutParams();
        if (isVertical) {
            layoutParams.height = screenHeight / 4;
            layoutParams.width = screenWidth / 2;
        } else {
            layoutParams.width = screenWidth / 3;
            layoutParams.height = screenHeight / 2;
        }
        holder.clLayout.setLayoutParams(layoutParams);

        // Without a controller no stream is started, and only the views are drawn.
        if (liveMeetingOperation != null) {
            // 判断是否是自己
            if (data.getUserNo().equals(selfId)) {
                // Pushes local video into this tile, passing !isVertical for landscape, then
                // reapplies the host camera and mic states. Those two calls only ever touch the
                // first tile, and only when it has role 1.
                liveMeetingOperation.startPush(holder.cvVideo, data.getUrl(), true, !isVertical);

                updateHostStatus(0, activity.isHostCameraOpen());
                updateHostStatus(1, activity.isHostMicOpen());
            } else {
                // On every full bind, playback for this account is stopped first and then started
                // again into this holder's video view.
                liveMeetingOperation.stopPlay(data.getUserNo());

                liveMeetingOperation.startPlay(getContext(), data.getUserNo(), data.getUrl(), holder.cvVideo);

                // Role 4 audio is always heard. Other remote tiles are heard only while checked,
                // so a check takes effect on audio at the next full bind.
                if (data.getRole() == 4) {
                    liveMeetingOperation.setPlayerAudioPaused(data.getUserNo(), false);
                } else {
                    if (data.isCheck()) {
                        liveMeetingOperation.setPlayerAudioPaused(data.getUserNo(), false);
                    } else {
                        liveMeetingOperation.setPlayerAudioPaused(data.getUserNo(), true);
                    }
                }
            }
        }

        holder.tvName.setText(data.getName());
        holder.cbMain.setChecked(data.isCheck());
        // The click copies the checkbox's new state into the bean and reports the position
        // captured at bind time.
        holder.cbMain.setOnClickListener(v -> {
            data.setCheck(holder.cbMain.isChecked());
            if (onClickListener != null) {
                onClickListener.onCheck(pos, data);
            }
        });

        // Role 1 and role -100 tiles cannot be checked. Only role 1 shows the host action row, and
        // the camera switch appears only on the signed-in user's own tile.
        if (data.getRole() == 1 || data.getRole() == -100) {
            holder.cbMain.setVisibility(View.INVISIBLE);

            if (data.getRole() == 1) {
                holder.llHostAction.setVisibility(View.VISIBLE);
            }

            holder.ivCameraStatus1.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHostCamera();
                }
            });

            holder.ivMicStatus.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHostMic();
                }
            });

            holder.ivCameraSwitch.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onCameraSwitch();
                }
            });

            if (selfId.equals(data.getUserNo())) {
                holder.ivCameraSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.ivCameraSwitch.setVisibility(View.GONE);
            }
        } else {
            holder.cbMain.setVisibility(View.VISIBLE);

            holder.llHostAction.setVisibility(View.GONE);

            // Empty listeners replace any host handlers left from an earlier bind of this holder
            // with role 1 or -100 data. The switch button keeps its old handler but is hidden.
            holder.ivCameraStatus1.setOnClickListener(view -> {
            });

            holder.ivMicStatus.setOnClickListener(view -> {
            });

            holder.ivCameraSwitch.setVisibility(View.GONE);
        }

        // The indicator marks checked tiles. Unchecked tiles drop it from the layout.
        if (data.isCheck()) {
            holder.avlLoading.setVisibility(View.VISIBLE);
            holder.avlLoading.smoothToShow();
        } else {
            holder.avlLoading.setVisibility(View.GONE);
            holder.avlLoading.smoothToHide();
        }

        // The placeholder behind the video view comes from the role, and for role 2 from sort 1 to
        // 5. Other combinations set no background, so one from an earlier bind of this holder
        // stays.
        if (data.getRole() == -100) {
            holder.cvVideo.setBackgroundResource(R.drawable.control_img_document);
        }

        if (data.getRole() == 4) {
            holder.cvVideo.setBackgroundResource(R.drawable.control_img_guest);
        }

        if (data.getRole() == 2) {
            if (data.getSort() == 1) {
                holder.cvVideo.setBackgroundResource(R.drawable.control_img_one);
            }

            if (data.getSort() == 2) {
                holder.cvVideo.setBackgroundResource(R.drawable.control_img_two);
            }

            if (data.getSort() == 3) {
                holder.cvVideo.setBackgroundResource(R.drawable.control_img_three);
            }

            if (data.getSort() == 4) {
                holder.cvVideo.setBackgroundResource(R.drawable.control_img_four);
            }

            if (data.getSort() == 5) {
                holder.cvVideo.setBackgroundResource(R.drawable.control_img_five);
            }
        }
    }

    @Override
    public SecondScreenViewHolder newView(Context context, ViewGroup parent, int viewType) {
        // The view type, which is the adapter position, becomes the holder's position.
        return new SecondScreenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_new_second_screen_list_layout, parent, false), viewType);
    }

    public static class SecondScreenViewHolder extends RecyclerView.ViewHolder {

        private TXCloudVideoView cvVideo;
        private ImageView ivAvatar;
        private TextView tvName;
        private AVLoadingIndicatorView avlLoading;
        private CheckBox cbMain;
        private ConstraintLayout clLayout;

        private LinearLayout llHostAction;
        private ImageView ivMicStatus;
        private ImageView ivCameraStatus1;
        private ImageView ivCameraSwitch;

        /**
         * The adapter position this holder was created for, used as its identity in equals.
         */
        private int position;

        public SecondScreenViewHolder(View itemView, int position) {
            super(itemView);

            cvVideo = itemView.findViewById(R.id.cv_video);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            avlLoading = itemView.findViewById(R.id.avl_loading);
            cbMain = itemView.findViewById(R.id.cb_main);
            clLayout = itemView.findViewById(R.id.cl_layout);
            llHostAction = itemView.findViewById(R.id.ll_host_action);
            ivMicStatus = itemView.findViewById(R.id.iv_mic_status_1);
            ivCameraStatus1 = itemView.findViewById(R.id.iv_camera_status_1);
            ivCameraSwitch = itemView.findViewById(R.id.iv_camera_switch);
            this.position = position;
        }

        /**
         * Two holders are equal when they were created for the same position, whatever views they
         * hold. The contains check in bindView relies on this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SecondScreenViewHolder that = (SecondScreenViewHolder) o;
            return position == that.position;
        }

        @Override
        public int hashCode() {
            return Objects.hash(cvVideo, ivAvatar, tvName, avlLoading, cbMain, clLayout, position);
        }
    }

    /**
     * A distinct view type per position keeps a holder from being recycled into another position,
     * which the position-indexed viewHolderList depends on.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SecondScreenViewHolder holder, int position, List<Object> payloads) {
        // A "check" payload only syncs the checkbox from the backing list, leaving playback, size
        // and the loading indicator as they are. Other non-empty payloads do nothing, and no
        // payload means a full bind.
        if (payloads != null && payloads.size() > 0) {
            //根据动作在其他实际位置绑定信息
            if (payloads.get(0).equals("check")) {
                holder.cbMain.setChecked(getList().get(position).isCheck());
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Tap callbacks for checking a tile and for the host camera, mic and camera-switch buttons.
     */
    public interface OnClickListener {
        void onCheck(int pos, LiveNewRoleBean data);

        void onCameraSwitch();

        void onHostCamera();

        void onHostMic();
    }

}
