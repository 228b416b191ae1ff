/*
 * Shows a centered dialog where the user picks a meeting extension of 1 to 12 hours and sees the
 * resulting end time. The caller opens it with show(curEndTime), which stores the current end time
 * and displays it plus selectTime hours. A pick in SingleWheelSelectDialog updates selectTime,
 * refreshes that preview and reports the hours through onSelect, so the caller can answer with
 * updatePrice. Confirm passes the hours to onConfirm.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavalia.meeting.R;

import app.common2.TimeUtils;

public class MeetingAddTimeDialog extends Dialog {
    private final String TAG = MeetingAddTimeDialog.class.getSimpleName();

    private TextView tvTime;
    private TextView tvEndTime;
    private TextView tvPrice;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Duration in hours, 3 by default; picks from the wheel set it to 1 through 12.
     */
    public int selectTime = 3;
    /**
     * Empty until show() stores the caller's time, which must be in yyyy-MM-dd HH:mm form.
     */
    private String endTime = "";

    private OnClickListener onClickListener;

    public MeetingAddTimeDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public MeetingAddTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_time_layout);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvTime = findViewById(R.id.tv_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvPrice = findViewById(R.id.tv_price);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);


        tvTime.setOnClickListener(v -> {
            SingleWheelSelectDialog dialog = new SingleWheelSelectDialog(getContext());
            // Entry i is labelled i+1 hours, so wheel index 0 maps back to 1 hour and index 11 to
            // 12.
            String[] times = new String[12];
            for (int i = 0; i < times.length; i++) {
                times[i] = (i+1) + "小时";
            }
            dialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
                @Override
                public void onSelect(String content, int index) {

                    selectTime = index + 1;
                    tvTime.setText(selectTime + "小时");
                    // Before show() has stored an end time there is nothing to add to, so the
                    // preview is left unchanged.
                    if (!TextUtils.isEmpty(endTime)) {
                        tvEndTime.setText(TimeUtils.formatDate(TimeUtils.parseDate(endTime, "yyyy-MM-dd HH:mm") + selectTime * 60 * 60 * 1000, "yyyy年M月dd日 HH:mm"));
                    }
                    if(onClickListener != null) {
                        onClickListener.onSelect(selectTime);
                    }
                }
            });
            // Preselects the current duration; the default of 3 opens the wheel at index 2.
            dialog.showIndustryType(times, 5, "选择会议时长", false, selectTime - 1);
        });
        tvCancel.setOnClickListener(v -> dismiss());

        // Confirm does not dismiss the dialog; closing it after onConfirm is left to the listener.
        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onConfirm(selectTime);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(String curEndTime) {
        // super.show() must come first, because it runs onCreate on the first show, which assigns
        // tvEndTime. For a 3 hour pick, 3*60*60*1000 = 10,800,000 ms is added.
        super.show();
        endTime = curEndTime;
        tvEndTime.setText(TimeUtils.formatDate(TimeUtils.parseDate(endTime, "yyyy-MM-dd HH:mm") + selectTime * 60 * 60 * 1000, "yyyy年M月dd日 HH:mm"));
    }

    public void updatePrice(String price) {
        // tvPrice is null until onCreate runs, so a price set before the first show is dropped.
        if (tvPrice != null) {
            tvPrice.setText(price);
        }
    }

    public interface OnClickListener {

        void onSelect(int time);

        void onConfirm(int time);
    }
}
