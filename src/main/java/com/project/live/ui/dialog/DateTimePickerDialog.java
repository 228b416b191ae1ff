/*
 * Bottom sheet that lets the user pick a date and time with a DateTimePicker and reports the
 * choice on confirm. onCreate lays out the full-width window and wires cancel to dismiss. Confirm
 * reads the picker's selection, parses it with the pattern yyyy-MM-dd HH:mm, reformats it into a
 * display string and passes both strings to the OnSelectedListener. show(title) sets the heading
 * after super.show has run onCreate.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.project.live.view.DateTimePicker;
import com.quavalia.meeting.R;

import app.common2.TimeUtils;

public class DateTimePickerDialog extends Dialog {

    private final String TAG = DateTimePickerDialog.class.getSimpleName();
    private DateTimePicker dpDate;
    private TextView tvCancel, tvConfirm, tvTitle;
    private OnSelectedListener onSelectedListener;


    public DateTimePickerDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    public DateTimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_time_picker_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dpDate = findViewById(R.id.dp_date);
        Log.d(TAG, "onCreate: dpdate");
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(v -> dismiss());

        // Confirm leaves the dialog open and does nothing without a listener, so closing after a
        // selection is up to the caller.
        tvConfirm.setOnClickListener(v -> {
            if (onSelectedListener != null) {
                // getSelectDate must return text in yyyy-MM-dd HH:mm form for parseDate to read
                // it; that raw string is passed on unchanged as rawTime, while showTime is a
                // reformatted copy that adds the weekday (E).
                String startTime = dpDate.getSelectDate();
                String showTime = TimeUtils.formatDate(TimeUtils.parseDate(startTime, "yyyy-MM-dd HH:mm"), "yyyy\u5e74M\u6708d\u65e5 E HH:mm");
                Log.d(TAG, "onCreate: " + showTime);
                onSelectedListener.onSelect(showTime, startTime);
            }
        });

    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    public void show(String title) {
        super.show();
        tvTitle.setText(title);
    }


    /**
     * showTime is the display text and rawTime the picker's value in yyyy-MM-dd HH:mm form.
     */
    public interface OnSelectedListener {
        void onSelect(String showTime, String rawTime);
    }

}
