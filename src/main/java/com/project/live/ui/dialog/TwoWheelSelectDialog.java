/*
 * Builds year and month choices from the device clock and feeds them to a two-wheel DatePicker2
 * shown as a bottom sheet. Confirm passes the picker's date string to the listener and does not
 * dismiss. The arrays are parallel: months[i] holds the month labels offered for years[i]. Because
 * the current year is cut off at the current month, no future month can be picked.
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

import com.project.live.view.DatePicker2;
import com.quavalia.meeting.R;

import java.util.Calendar;

/**
 * Bottom sheet with year and month wheels over the last YEARS years, the current year first.
 * Confirm hands the month, as "yyyy-MM", to the listener; cancel closes.
 */
public class TwoWheelSelectDialog extends Dialog {

    /**
     * This is the number of years offered, the current one included. With 10 and a current year Y,
     * the list runs from Y down to Y-9.
     */
    public static final int YEARS = 10;

    private OnSelectedListener onSelectedListener;

    public TwoWheelSelectDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_wheel_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        DatePicker2 datePicker = findViewById(R.id.date_picker);
        // The clock is read once, when the dialog is created, so a sheet left open across a month
        // change keeps the older bounds.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String[] years = new String[YEARS];
        String[][] months = new String[YEARS][];
        for (int i = 0; i < YEARS; i++) {
            // Index 0 is the current year and each later index goes back one year, so the newest
            // year comes first.
            years[i] = String.valueOf(year - i);
            // The current year offers only the months up to this one.
            int count = i == 0 ? calendar.get(Calendar.MONTH) + 1 : 12;
            // Calendar.MONTH is zero-based, hence the +1. In the third month it returns 2, which
            // gives three entries for the current year.
            months[i] = new String[count];
            for (int m = 0; m < count; m++) {
                // Each label is the 1-based month number followed by a suffix character, so m = 0
                // gives the label of the first month.
                months[i][m] = (m + 1) + "月";
            }
        }
        // months must line up with years by index, and both arrays are YEARS long.
        datePicker.setYears(years);
        datePicker.setMonths(months);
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
