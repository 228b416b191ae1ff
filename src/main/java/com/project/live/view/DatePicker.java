/*
 * Builds a three-wheel year, month and day picker inside this frame and reports the choice as a
 * zero-padded year-month-day string. init fills the year wheel with the current year and the 99
 * before it, fills the month wheel from a string array resource, and fills the day wheel with the
 * length of a month, then binds the listeners. Changing the year or the month recomputes that
 * month's length and refreshes the day wheel. Every wheel update goes through updatePickerValues,
 * and getDate reads the current positions and labels of all three wheels.
 */
package com.project.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends FrameLayout {
    public final String logTag = DatePicker.class.getSimpleName();

    public List<String> dates = new ArrayList<>();

    public NumberPickerView yearPicker;

    public NumberPickerView monthPicker;

    public NumberPickerView dayPicker;

    public Calendar calendar;

    /**
     * Holds exactly 100 labels. Index 0 is the current year and each later index is one year
     * earlier; the year listener looks labels up here by picker value.
     */
    public String[] years = new String[100];

    public String[] months;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context ctx) {
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(ctx).inflate(R.layout.view_date_picker_layout, null);

        yearPicker = root.findViewById(R.id.np_year);
        monthPicker = root.findViewById(R.id.np_month);
        dayPicker = root.findViewById(R.id.np_day);

        calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);

        // With a current year Y, years[0] becomes Y followed by 年 and years[99] becomes Y-99
        // followed by 年.
        for (int i = 99; i >= 0; i--) {
            years[i] = (startYear - i) + "年";
        }
        updatePickerValues(yearPicker, years);

        months = ctx.getResources().getStringArray(R.array.month);
        updatePickerValues(monthPicker, months);

        // Finds the month length by setting day 1 and rolling DATE back by one. roll wraps within
        // the month without carrying into MONTH, so it lands on the last day; for February of a
        // leap year that is 29, giving the labels 1日 to 29日.
        Calendar xCalendar = Calendar.getInstance();
        xCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        xCalendar.set(Calendar.MONTH, monthPicker.getValue());
        xCalendar.set(Calendar.DAY_OF_MONTH, 1);
        xCalendar.roll(Calendar.DATE, -1);
        int daySize = xCalendar.get(Calendar.DATE);
        String[] days = new String[daySize];
        for (int i = 0; i < daySize; i++) {
            days[i] = (i + 1) + "日";
        }
        updatePickerValues(dayPicker, days);

        bindListeners();

        addView(root);

        monthPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        monthPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        yearPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        yearPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        dayPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        dayPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
    }

    public final void bindListeners() {
        monthPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                // The year is parsed from the selected label by splitting off the 年 suffix, so
                // each year label must be an integer followed by 年, or parseInt throws.
                String[] parts = yearPicker.getContentByCurrValue().split("年");
                calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
                // The new month position is used directly as the Calendar month, so the month
                // labels must be in calendar order, with January at position 0.
                calendar.set(Calendar.MONTH, newVal);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DATE, -1);
                int daySize = calendar.get(Calendar.DATE);
                String[] days = new String[daySize];
                for (int i = 0; i < daySize; i++) {
                    days[i] = (i + 1) + "日";
                }
                updatePickerValues(dayPicker, days);
            }
        });

        yearPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                String[] parts = years[newVal].split("年");
                calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
                calendar.set(Calendar.MONTH, monthPicker.getValue());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DATE, -1);
                int daySize = calendar.get(Calendar.DATE);
                String[] days = new String[daySize];
                for (int i = 0; i < daySize; i++) {
                    days[i] = (i + 1) + "日";
                }
                updatePickerValues(dayPicker, days);
            }
        });
    }

    public void setDate(List<String> dates) {
        this.dates = dates;
    }

    public String getDate() {
        // Wheel positions are zero-based, so one is added and single digits are zero-padded. Year
        // label Y年, month position 2 and day position 4 give Y-03-05.
        int monthIndex = monthPicker.getValue() + 1;
        String month = monthIndex < 10 ? ("0" + monthIndex) : ("" + monthIndex);
        int dayIndex = dayPicker.getValue() + 1;
        String day = dayIndex < 10 ? ("0" + dayIndex) : ("" + dayIndex);
        return yearPicker.getContentByCurrValue().replace("年", "-") + month + "-" + day;
    }

    /**
     * Swaps a wheel's labels while keeping the max value within the supplied labels at each step.
     * A growing list is installed before the max is raised; a shrinking or equal list waits until
     * the max is lowered. From 31 days to 28 with min 0, currSize 28 is not above preSize 31, so
     * the max drops to 27 before the 28 labels are set.
     */
    public final void updatePickerValues(NumberPickerView picker, String[] pickerValueArr) {
        int minValue = picker.getMinValue();
        int preSize = picker.getMaxValue() - minValue + 1;
        int maxValue = pickerValueArr.length - 1;
        int currSize = maxValue - minValue + 1;
        if (currSize > preSize) {
            picker.setDisplayedValues(pickerValueArr);
            picker.setMaxValue(maxValue);
        } else {
            picker.setMaxValue(maxValue);
            picker.setDisplayedValues(pickerValueArr);
        }
    }
}
