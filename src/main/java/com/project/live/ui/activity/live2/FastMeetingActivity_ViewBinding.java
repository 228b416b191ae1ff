/*
 * Looks up each view in FastMeetingActivity's layout by resource id and stores it in the
 * activity's matching field, then clears those fields again on unbind. The two-argument
 * constructor does every lookup in order with ButterKnife's Utils.findRequiredViewAsType, which
 * throws if a view is absent or is not of the requested class. The one-argument constructor
 * searches the window's decor view. The binding keeps the activity in target until unbind, which
 * nulls target first and then each view field. Adding or removing a bound view therefore means
 * editing both the constructor and unbind so they stay in step.
 */
package com.project.live.ui.activity.live2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CornerTextView;
import com.project.live.view.MessageQueueView;
import com.project.live.view.ShadowImageTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

public class FastMeetingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is null once unbind has run, and that is how a
     * second unbind is detected.
     */
    private FastMeetingActivity target;

    /**
     * Searches the whole window, since the decor view is the root that holds whatever
     * setContentView installed. It must therefore run after the activity has set its content view,
     * or every required lookup fails.
     */
    public FastMeetingActivity_ViewBinding(FastMeetingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line looks up one id under source, casts it to the given class and assigns it to the
     * activity. The quoted string names the field so a failure message points at the right one. A
     * failure throws part way through, leaving earlier fields set and later ones untouched.
     */
    public FastMeetingActivity_ViewBinding(FastMeetingActivity target, View source) {
        this.target = target;

        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        // cvMain here and cvEmpty at the end are both Tencent TXCloudVideoView render surfaces. If
        // either id resolves to any other view class, the typed lookup throws instead of
        // assigning.
        target.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
        target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
        target.clCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
        target.clCenter1 = Utils.findRequiredViewAsType(source, R.id.cl_center_1, "field 'clCenter1'", ConstraintLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", CornerTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
        target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
        target.rvDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'rvDiscuss'", RecyclerView.class);
        target.llDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_discuss, "field 'llDiscuss'", LinearLayout.class);
        // From here most action entries are the project's ShadowImageTextView. The class passed
        // must be what the layout actually inflates for that id, not just a superclass the field
        // could hold.
        target.tvBoard = Utils.findRequiredViewAsType(source, R.id.tv_board, "field 'tvBoard'", ShadowImageTextView.class);
        target.tvAllMute = Utils.findRequiredViewAsType(source, R.id.tv_all_mute, "field 'tvAllMute'", ShadowImageTextView.class);
        target.tvAllCamera = Utils.findRequiredViewAsType(source, R.id.tv_all_camera, "field 'tvAllCamera'", ShadowImageTextView.class);
        target.tvAppoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tvAppoint'", ShadowImageTextView.class);
        // The three LinearLayout action groups and their individual buttons are bound as separate
        // fields. The activity can therefore reach a whole group and each button inside it
        // independently.
        target.llMainAnchorAction = Utils.findRequiredViewAsType(source, R.id.ll_main_anchor_action, "field 'llMainAnchorAction'", LinearLayout.class);
        target.tvForbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tvForbidden'", ShadowImageTextView.class);
        target.tvKick = Utils.findRequiredViewAsType(source, R.id.tv_kick, "field 'tvKick'", ShadowImageTextView.class);
        target.tvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'tvEffect'", ShadowImageTextView.class);
        target.llSubAnchorAction = Utils.findRequiredViewAsType(source, R.id.ll_sub_anchor_action, "field 'llSubAnchorAction'", LinearLayout.class);
        target.tvUserList = Utils.findRequiredViewAsType(source, R.id.tv_user_list, "field 'tvUserList'", ShadowImageTextView.class);
        target.ivDiscussArea = Utils.findRequiredViewAsType(source, R.id.iv_discuss_area, "field 'ivDiscussArea'", ImageView.class);
        target.tvMicAction = Utils.findRequiredViewAsType(source, R.id.tv_mic_action, "field 'tvMicAction'", ShadowImageTextView.class);
        target.tvCameraAction = Utils.findRequiredViewAsType(source, R.id.tv_camera_action, "field 'tvCameraAction'", ShadowImageTextView.class);
        target.llCommonAction = Utils.findRequiredViewAsType(source, R.id.ll_common_action, "field 'llCommonAction'", LinearLayout.class);
        target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
        target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
        target.mqvJoinMessage = Utils.findRequiredViewAsType(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
        target.llQueue = Utils.findRequiredViewAsType(source, R.id.ll_queue, "field 'llQueue'", LinearLayout.class);
        target.cvEmpty = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'cvEmpty'", TXCloudVideoView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local so the field can be cleared before the views are released.
        FastMeetingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the view fields means any later unbind call hits the null check
        // and throws, rather than running the clearing twice.
        this.target = null;

        // Dropping every view reference stops the activity from holding its views past unbind. Any
        // code that touches these fields afterwards gets null and must check for it.
        target.tvFinish = null;
        target.ivSpeaker = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.flTitle = null;
        target.cvMain = null;
        target.flBoard = null;
        target.clCenter = null;
        target.clCenter1 = null;
        target.etMessage = null;
        target.tvMore = null;
        target.tvSend = null;
        target.clBottom = null;
        target.ivAvatar = null;
        target.tvRole = null;
        target.tvName = null;
        target.ivMic = null;
        target.clInfo = null;
        target.rvDiscuss = null;
        target.llDiscuss = null;
        target.tvBoard = null;
        target.tvAllMute = null;
        target.tvAllCamera = null;
        target.tvAppoint = null;
        target.llMainAnchorAction = null;
        target.tvForbidden = null;
        target.tvKick = null;
        target.tvEffect = null;
        target.llSubAnchorAction = null;
        target.tvUserList = null;
        target.ivDiscussArea = null;
        target.tvMicAction = null;
        target.tvCameraAction = null;
        target.llCommonAction = null;
        target.flAction = null;
        target.clAll = null;
        target.mqvJoinMessage = null;
        target.llQueue = null;
        target.cvEmpty = null;
    }
}
