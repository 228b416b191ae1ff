// Stand-in for Android-PickerView's TimePickerView: a dialog with a year and a month wheel inside the range, and 取消/确定 buttons.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Unlike Android-PickerView, which can also show day and time wheels, this stub always shows just
 * a year and a month wheel, so every date it reports is the first of that month at 00:00 local
 * time; a missing range end falls back to now, and initDialog and applyStyle do nothing.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final NumberPicker year, month;
    private final Calendar start, end;

    public TimePickerView(Context context, final OnTimeSelectListener listener, final OnTimeSelectChangeListener changeListener,
                          Calendar start, Calendar end, Calendar date) {
        Calendar now = Calendar.getInstance();
        this.start = start != null ? start : now;
        this.end = end != null ? end : now;
        Calendar initial = date != null ? date : this.end;
        dialog = new Dialog(context);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        year.setMinValue(this.start.get(Calendar.YEAR));
        year.setMaxValue(this.end.get(Calendar.YEAR));
        year.setValue(initial.get(Calendar.YEAR));
        limitMonths();
        month.setValue(initial.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener changed = (picker, oldValue, newValue) -> {
            limitMonths();
            if (changeListener != null) changeListener.onTimeSelectChanged(selected());
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        Button cancel = new Button(context), submit = new Button(context);
        cancel.setText("取消");
        submit.setText("确定");
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(selected(), v);
        });
        LinearLayout wheels = new LinearLayout(context), buttons = new LinearLayout(context), root = new LinearLayout(context);
        wheels.addView(year);
        wheels.addView(month);
        buttons.addView(cancel);
        buttons.addView(submit);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    /** Months 1..12, cut to the range in its first and last year. */
    private void limitMonths() {
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
    }

    private Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        return c.getTime();
    }

    public void setSelectedColor(int color) {
        year.setTextColor(color);
        month.setTextColor(color);
    }

    /** It is always a dialog here. */
    public void initDialog() {
    }

    public void applyStyle() {
    }

    public void show() {
        dialog.show();
    }
}
