/*
 * Shows a bottom sheet that holds a three-wheel DatePicker, and passes the picker's date string to
 * a listener when confirm is tapped. The window is stretched to full width and pinned to the
 * bottom edge. Confirm does not dismiss, so closing after a selection is left to the listener.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.project.live.view.DatePicker;
import com.quavalia.meeting.R;

/**
 * Bottom sheet with year, month and day wheels. Confirm hands the date, as "yyyy-MM-dd", to the
 * listener; cancel closes.
 */
public class ThreeWheelSelectDialog extends Dialog {

    private OnSelectedListener onSelectedListener;

    public ThreeWheelSelectDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_three_wheel_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity BOTTOM, together with MATCH_PARENT width and WRAP_CONTENT height, makes the
        // dialog a full-width sheet along the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // The picker is a local variable held only by the confirm lambda, which reads its date at
        // click time rather than when the dialog is built.
        DatePicker datePicker = findViewById(R.id.date_picker);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onSelectedListener != null) {
                onSelectedListener.onSelect(datePicker.getDate());
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelect(String date);
    }
}
