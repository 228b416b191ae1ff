/*
 * Provides a two-wheel year and month picker whose lists are supplied by the caller rather than
 * computed. setYears fills the year wheel, and setMonths takes one month list per year and shows
 * the first. After that, moving the year wheel to position n swaps in months[n]. getDate joins the
 * year label with the month position as a zero-padded number.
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
import java.util.List;

public class DatePicker2 extends FrameLayout {
    public final String logTag = DatePicker2.class.getSimpleName();

    public List<String> dates = new ArrayList<>();

    public NumberPickerView yearPicker;

    public NumberPickerView monthPicker;

    public String[] years;

    /**
     * Holds one month-label array per year, indexed in step with years. It must be set, with a row
     * for each year, before the year wheel moves, because the year listener indexes it by the new
     * position.
     */
    public String[][] months;

    public DatePicker2(Context context) {
        this(context, null);
    }

    public DatePicker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context ctx) {
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(ctx).inflate(R.layout.view_date_picker_2_layout, null);

        yearPicker = root.findViewById(R.id.np_year);
        monthPicker = root.findViewById(R.id.np_month);

        // years has no initializer, so during construction it is still null and the year wheel
        // gets no values here; setYears supplies them.
        if (years != null) {
            updatePickerValues(yearPicker, years);
        }

        bindListeners();

        addView(root);

        monthPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        monthPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        yearPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        yearPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
    }

    public final void bindListeners() {
        monthPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
            }
        });

        yearPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                updatePickerValues(monthPicker, months[newVal]);
            }
        });
    }

    public void setDate(List<String> dates) {
        this.dates = dates;
    }

    public String getDate() {
        // Uses the month's position in the current list, not its label: position 0 gives 01 and
        // position 10 gives 11. The year label is used unchanged.
        int monthIndex = monthPicker.getValue() + 1;
        String month = monthIndex < 10 ? ("0" + monthIndex) : ("" + monthIndex);
        return yearPicker.getContentByCurrValue() + "-" + month;
    }

    public void setYears(String[] years) {
        this.years = years;
        updatePickerValues(yearPicker, years);
    }

    public void setMonths(String[][] months) {
        this.months = months;
        // Shows the first year's month list; a later year change replaces it with the matching
        // row.
        updatePickerValues(monthPicker, months[0]);
    }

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
