/*
 * Modal update prompt that back and outside touches can't close, showing a subtitle with cancel
 * and confirm actions, then switching in place to a download panel with status text and a progress
 * bar. The buttons only forward to the listener and never close the dialog, so the caller decides
 * when to dismiss and when to call the progress methods. Views are looked up in onCreate, so every
 * method that touches them needs the dialog to have been shown once.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

public class UpdateDialog extends Dialog {
    private final String TAG = UpdateDialog.class.getSimpleName();
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnClickListener onClickListener;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ConstraintLayout clTips;
    private LinearLayout llDownload;
    private TextView tvStatus;
    private ProgressBar pbProgress;

    public UpdateDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_layout);
        // With both flags off, only code can close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, height wrapped to the content, centred on screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);

        clTips = findViewById(R.id.cl_update_tip);
        llDownload = findViewById(R.id.ll_download);
        tvStatus = findViewById(R.id.tv_status);
        pbProgress = findViewById(R.id.pb_download);

        // Neither button dismisses; with no listener set a tap does nothing.
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });

        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onConfirm();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * show() runs onCreate on the first call, which finds tvSubTitle, so the text can only be set
     * afterwards.
     */
    public void show(String subTitle) {
        show();
        tvSubTitle.setText(subTitle);
    }

    /**
     * Hides the tip panel and shows the download panel in its place.
     */
    public void showProgress() {
        clTips.setVisibility(View.GONE);
        llDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Only updates the status text and the bar value; it does not switch panels itself.
     */
    public void showProgress(String mes, int progress) {
        tvStatus.setText(mes);
        pbProgress.setProgress(progress);
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm();
    }
}
