/*
 * Builds a five-wheel picker for a date, its weekday, a morning or afternoon half, an hour and a
 * minute, and returns the choice as a 24-hour date-time string. The date and weekday wheels index
 * one shared list of dates from TimeUtils, and each wheel's listener moves the other to the same
 * position. When the chosen date is today, the half, hour and minute wheels are narrowed to times
 * from now on; for other dates they get full lists from resources. Every refresh goes through
 * updatePickerValues, which also returns the wheel to its first entry.
 */
package com.project.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.common2.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DateTimePicker extends FrameLayout {
    public final String logTag = DateTimePicker.class.getSimpleName();

    /**
     * Holds dates as yyyy-M-d strings. Position i of the date wheel and of the weekday wheel both
     * refer to entry i.
     */
    public List<String> dates = new ArrayList<>();

    public NumberPickerView datePicker;

    public NumberPickerView weekPicker;

    public NumberPickerView noonPicker;

    public NumberPickerView hourPicker;

    public NumberPickerView minPicker;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context ctx) {
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(ctx).inflate(R.layout.view_date_time_picker_layout, null);

        datePicker = root.findViewById(R.id.np_date);
        weekPicker = root.findViewById(R.id.np_week);
        noonPicker = root.findViewById(R.id.np_noon);
        hourPicker = root.findViewById(R.id.np_hour);
        minPicker = root.findViewById(R.id.np_min);

        dates = TimeUtils.formatNextDays("yyyy-M-d");

        // dates must be filled before setupDates and setupWeeks, which build their labels from it.
        // The half, hour and minute wheels then start in their today-limited form.
        setupDates();
        setupWeeks();
        setupHours();
        setupMinutes();
        setupNoonOptions();

        bindListeners();

        addView(root);

        datePicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        datePicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        weekPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        weekPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        noonPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        noonPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        hourPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        hourPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
        minPicker.setSelectedTextColor(ResourceUtils.getColor(R.color.color_99171A1D));
        minPicker.setNormalTextColor(ResourceUtils.getColor(R.color.color_66171A1D));
    }

    public final void bindListeners() {
        datePicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                onDateChanged(picker, oldVal, newVal);
            }
        });

        weekPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                onWeekChanged(picker, oldVal, newVal);
            }
        });

        noonPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                onNoonChanged(picker, oldVal, newVal);
            }
        });

        hourPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                onHourChanged(picker, oldVal, newVal);
            }
        });
    }

    public void setDate(String date) {
        TimeUtils.parseDate(date, "yyyy年M月d日 E HH:mm");
    }

    private void onDateChanged(NumberPickerView picker, int oldVal, int newVal) {
        // Keeps the weekday wheel on the same index as the date wheel.
        weekPicker.setValue(newVal);
        String date = dates.get(newVal);
        // A date other than today offers both halves, resets the half wheel to position 0 (上午),
        // and loads the morning hours and every minute. Today reloads the lists that start from
        // the current time.
        if (!TimeUtils.isToday(date)) {
            resetNoonOptions();
            setupHoursForNoon(0);
            setupAllMinutes();
        } else {
            setupNoonOptions();
            setupHours();
            setupMinutes();
        }
    }

    private void onWeekChanged(NumberPickerView picker, int oldVal, int newVal) {
        datePicker.setValue(newVal);
        String date = dates.get(newVal);
        if (!TimeUtils.isToday(date)) {
            resetNoonOptions();
            setupHoursForNoon(0);
            setupAllMinutes();
        } else {
            setupNoonOptions();
            setupHours();
            setupMinutes();
        }
    }

    private void onNoonChanged(NumberPickerView picker, int oldVal, int newVal) {
        Log.d(logTag, "initListener: npvNoon");
        String currentDate = dates.get(datePicker.getValue());
        // Only today with the current half selected needs the from-now lists. Any other
        // combination loads the full hour list of the chosen half and all minutes.
        if (TimeUtils.isToday(currentDate)) {
            String currentNoon = TimeUtils.getAmPm();
            String selectedNoon = noonPicker.getContentByCurrValue();
            if (currentNoon.equals(selectedNoon)) {
                setupHours();
                setupMinutes();
            } else {
                // newVal is the half's position: 0 is 上午 and 1 is 下午 in the two-entry wheel.
                setupHoursForNoon(newVal);
                setupAllMinutes();
            }
        } else {
            setupHoursForNoon(newVal);
            setupAllMinutes();
        }
    }

    private void onHourChanged(NumberPickerView picker, int oldVal, int newVal) {
        String currentDateTime = dates.get(datePicker.getValue());
        if (TimeUtils.isToday(currentDateTime)) {
            String currentHour = TimeUtils.formatNow("h");
            String currentNoon = TimeUtils.formatNow("a");
            String selectedHour = hourPicker.getContentByCurrValue();
            String selectedNoon = noonPicker.getContentByCurrValue();
            // Minutes are limited only when the selected hour and half both match the current
            // 12-hour clock reading; otherwise every minute is offered.
            if (selectedHour.equals(currentHour) && selectedNoon.equals(currentNoon)) {
                setupMinutes();
            } else {
                setupAllMinutes();
            }
        } else {
            setupAllMinutes();
        }
    }

    public String getSelectDate() {
        // Converts the 12-hour selection to 24-hour: 下午 3 becomes 15, 下午 12 stays 12, and 上午 hours
        // are kept as shown. Only the minutes are padded, so 下午 3 with minute 5 gives the yyyy-M-d
        // date followed by 15:05.
        int hour = Integer.parseInt(hourPicker.getContentByCurrValue());
        if (!noonPicker.getContentByCurrValue().equals("上午")) {
            if (hour != 12) {
                hour += 12;
            }
        }
        int min = Integer.parseInt(minPicker.getContentByCurrValue());
        String mins = min < 10 ? ("0" + min) : ("" + min);
        return dates.get(datePicker.getValue()) + " " + hour + ":" + mins;
    }

    /**
     * Builds today's hours from the current 12-hour clock reading up to 11. At 3 o'clock the list
     * is 3 to 11, nine entries. At 12 the start drops to 0 so all twelve hours show, and in the
     * afternoon that leading 0 is relabelled 12.
     */
    public final void setupHours() {
        String currentHour = TimeUtils.formatNow("h");
        int startHour = Integer.parseInt(currentHour);
        if (startHour == 12) {
            startHour = 0;
        }
        String[] hours = new String[12 - startHour];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.valueOf(startHour + i);
        }
        if (TimeUtils.getAmPm().equals("下午")) {
            if (hours[0].equals("0")) {
                hours[0] = "12";
            }
        }

        updatePickerValues(hourPicker, hours);
    }

    public final void setupMinutes() {
        String currentMinute = TimeUtils.formatNow("m");
        int startMinute = Integer.parseInt(currentMinute);
        // Minutes start one after the current minute and end at 59. At minute 45 the list is
        // 46..59, 14 entries; at minute 59 it holds only 59.
        String[] minutes = new String[Math.max(59 - startMinute, 1)];
        for (int i = 1; i <= minutes.length; i++) {
            minutes[i - 1] = String.valueOf(Math.min(startMinute + i, 59));
        }

        updatePickerValues(minPicker, minutes);
    }

    /**
     * Before noon both halves remain; after noon only 下午 can still be chosen for today.
     */
    public final void setupNoonOptions() {
        String noonFlag = TimeUtils.getAmPm();
        String[] noonOptions;
        if (noonFlag.equals("上午")) {
            noonOptions = new String[]{"上午", "下午"};
        } else {
            noonOptions = new String[]{"下午"};
        }

        updatePickerValues(noonPicker, noonOptions);
    }

    /**
     * Turns each yyyy-M-d entry into month and day labels, so y-5-7 reads 5月7日. Each entry needs
     * two dashes for parts[2] to exist.
     */
    public final void setupDates() {
        String[] formattedDate = new String[dates.size()];
        for (int i = 0; i < dates.size(); i++) {
            String[] parts = dates.get(i).split("-");
            formattedDate[i] = parts[1] + "月" + parts[2] + "日";
        }

        updatePickerValues(datePicker, formattedDate);
    }

    public final void setupWeeks() {
        String[] formattedWeek = new String[dates.size()];
        for (int i = 0; i < dates.size(); i++) {
            formattedWeek[i] = TimeUtils.getWeekdayName(dates.get(i));
        }

        updatePickerValues(weekPicker, formattedWeek);
    }

    /**
     * Uses the same max-versus-labels ordering as the other pickers, but through
     * updateDisplayedValues. Every refresh then puts the wheel back on position 0, so a rebuilt
     * list starts at its earliest entry.
     */
    public final void updatePickerValues(NumberPickerView picker, String[] pickerValueArr) {
        int minValue = picker.getMinValue();
        int preSize = picker.getMaxValue() - minValue + 1;
        int maxValue = pickerValueArr.length - 1;
        int currSize = maxValue - minValue + 1;
        if (currSize > preSize) {
            picker.updateDisplayedValues(pickerValueArr, true);
            picker.setMaxValue(maxValue);
        } else {
            picker.setMaxValue(maxValue);
            picker.updateDisplayedValues(pickerValueArr, true);
        }
        picker.setValue(0);
    }

    public final void setupHoursForNoon(int index) {
        String[] hours;
        if (index == 0) {
            hours = getContext().getResources().getStringArray(R.array.forenoon_hour);
        } else {
            hours = getContext().getResources().getStringArray(R.array.afternoon_hour);
        }

        updatePickerValues(hourPicker, hours);
    }

    public final void setupAllMinutes() {
        String[] minutes = getContext().getResources().getStringArray(R.array.min);
        updatePickerValues(minPicker, minutes);
    }

    /**
     * Offers both halves regardless of the clock, and the position reset leaves 上午 selected.
     */
    public final void resetNoonOptions() {
        String[] noonOptions = new String[]{"上午", "下午"};
        updatePickerValues(noonPicker, noonOptions);
    }
}
