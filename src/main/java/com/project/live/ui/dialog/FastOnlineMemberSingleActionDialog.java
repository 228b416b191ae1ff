/*
 * Shows a centred dialog of actions for one meeting member: kick, mic toggle, camera toggle,
 * change, all, and lowering a raised hand. show(member) opens the dialog, stores the member and
 * sets texts and visibility from its mic, camera and raised-hand flags; every button then passes
 * that stored member to the OnClickListener. Only the mic and camera buttons dismiss the dialog
 * themselves, and the other buttons leave closing to the listener.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.live.ui.bean.OnlineMemberBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;

public class FastOnlineMemberSingleActionDialog extends Dialog {

    private final String TAG = FastOnlineMemberSingleActionDialog.class.getSimpleName();

    private ShapeableImageView ivAvatar;
    private TextView tvName, tvKick, tvMic, tvCamera, tvChange, tvAll;
    private ImageView ivClose;
    private LinearLayout llDown;

    public interface OnClickListener {
        void onCancel();

        void onKick(OnlineMemberBean bean);

        void onMic(OnlineMemberBean bean);

        void onCamera(OnlineMemberBean bean);

        void onChange(OnlineMemberBean bean);

        void onAll(OnlineMemberBean bean);

        void onHandDown(OnlineMemberBean bean);
    }

    private OnClickListener onClickListener;

    /**
     * Set by each show call and passed unchanged to every callback; null until the first show.
     */
    private OnlineMemberBean member;

    public FastOnlineMemberSingleActionDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme2);
    }

    public FastOnlineMemberSingleActionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_online_member_single_action_layout);
        // Back presses and outside touches close the dialog without calling the listener's
        // onCancel, which only the close icon triggers.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvMic = findViewById(R.id.tv_mic);
        tvCamera = findViewById(R.id.tv_camera);
        tvChange = findViewById(R.id.tv_change);
        ivClose = findViewById(R.id.iv_close);
        tvKick = findViewById(R.id.tv_kick);
        llDown = findViewById(R.id.ll_down);
        tvAll = findViewById(R.id.tv_all);
        tvAll.setOnClickListener((v)->{
            if (onClickListener != null) {
                onClickListener.onAll(member);
            }
        });
        ivClose.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
        tvMic.setOnClickListener((v) -> {
            // dismiss() runs before the callback, so the listener acts after the dialog has
            // closed; this button and the camera button are the only ones that close it
            // themselves.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onMic(member);
            }
        });
        tvCamera.setOnClickListener((v) -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onCamera(member);
            }
        });
        tvChange.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onChange(member);
            }
        });
        tvKick.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onKick(member);
            }
        });
        llDown.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onHandDown(member);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * super.show() comes first because the views are found in onCreate, which the first show
     * triggers; binding before it would dereference null views. A null member throws when its
     * avatar is read.
     */
    public void show(OnlineMemberBean member) {
        super.show();
        this.member = member;
        ImageLoader.getInstance().loadImage(ivAvatar, member.getAvatar());
        tvName.setText(member.getUserName());
        // The mic label is picked from isMic, one text when the mic is on and another when it is
        // off.
        if (member.isMic()) {
            tvMic.setText("静音");
        } else {
            tvMic.setText("解除静音");
        }
        // The camera and all buttons are visible only while the member's camera is on; the camera
        // text is still set when they are hidden.
        if (member.isCamera()) {
            tvCamera.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
            tvCamera.setText("关闭摄像头");
        } else {
            tvCamera.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
            tvCamera.setText("开启摄像头");
        }
        // The hand-down row appears only for a member whose raised-hand flag is set.
        if (member.isRaiseHands()) {
            llDown.setVisibility(View.VISIBLE);
        } else {
            llDown.setVisibility(View.GONE);
        }
    }
}
