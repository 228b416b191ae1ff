/*
 * A non-cancellable, centered risk notice built from the title and notice given to the
 * constructor. On creation it starts a 9-second countdown that keeps the confirm button disabled
 * and shows the seconds left in its label. Once enabled, the button stores the current time under
 * "isShowTips" in PreferenceStore, stops the timer and closes the dialog.
 */
package com.project.live.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalia.meeting.R;

import app.core.storage.prefs.PreferenceStore;
import app.common2.TimeUtils;

/**
 * @Details 风险提示
 */
public class ShowRiskDialog extends Dialog {
    private final String TAG = ShowRiskDialog.class.getSimpleName();
    private String mTitle;
    private String mNotice;
    private TextView tvTitle;
    private TextView tvNotice;
    private Button btnConfirm;
    private CountDownTimer countDownTimer;

    public ShowRiskDialog(@NonNull Context context, String title, String notice) {
        this(context, R.style.DialogTheme);
        mTitle = title;
        // onCreate calls replace on mNotice, so the notice must be non-null when the dialog is
        // first shown.
        mNotice = notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_risk_tips_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvTitle = findViewById(R.id.tv_title);
        tvNotice = findViewById(R.id.tv_notice);
        btnConfirm = findViewById(R.id.btn_sure);

        tvTitle.setText(mTitle);
        // Turns each literal two-character backslash-n sequence into a real line break, so escaped
        // text such as "a\\nb" shows on two lines.
        tvNotice.setText(mNotice.replace("\\n", "\n"));

        // Runs for 9000 ms and ticks about every 1000 ms. Integer division truncates the seconds,
        // so 4999 ms left shows "(4s)".
        countDownTimer = new CountDownTimer(9000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Disabled again on each tick, so the button can only be pressed after onFinish
                // has enabled it.
                btnConfirm.setEnabled(false);
                btnConfirm.setText("我已知晓" + "（" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                btnConfirm.setEnabled(true);
                btnConfirm.setText("我已知晓");
            }
        }.start();

        btnConfirm.setOnClickListener(v -> {
            // Records the acknowledgement time before the dialog closes.
            PreferenceStore.getInstance().put("isShowTips", TimeUtils.now());
            if (countDownTimer != null) {
                // Stops the timer if it is still running, so onFinish cannot touch the button
                // after dismissal.
                countDownTimer.cancel();
            }
            ShowRiskDialog.this.dismiss();
        });
    }

    public ShowRiskDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
