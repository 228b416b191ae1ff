/*
 * A wheel picker sheet pinned to the bottom of the screen that shows a string array in a
 * NumberPickerView under a title. The showIndustryType overloads build on each other: the base one
 * loads the values, the next also sets wrap-around, and the last also moves the wheel to a
 * position. Confirm closes the dialog and reports the chosen text and the wheel's value. Cancel
 * only closes it.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.project.live.view.NumberPickerView;
import com.quavalia.meeting.R;

/**
 * @Details 单面滚轮
 */
public class SingleWheelSelectDialog extends Dialog {
    private final String TAG = SingleWheelSelectDialog.class.getSimpleName();
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private NumberPickerView npIndustry;

    private OnSelectedListener onSelectedListener;

    private String selectedIndustry = "";

    public SingleWheelSelectDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_wheel_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        npIndustry = findViewById(R.id.np_industry);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);

        // Cancel closes the dialog without notifying the listener.
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            // The wheel is read after dismiss; the views still exist, so the current text and
            // value stay available.
            dismiss();
            if (onSelectedListener != null) {
                onSelectedListener.onSelect(npIndustry.getContentByCurrValue(), npIndustry.getValue());
            }
        });
    }


    public SingleWheelSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void showIndustryType(String[] list, int defaultValue, String title) {
        // super.show() runs onCreate on the first call, so npIndustry and tvTitle exist before
        // they are used below.
        super.show();
        npIndustry.setCount(defaultValue);
        // Compares the old and new entry counts. For example, with min 0 and max 4 the old size is
        // 5, and an 8-item list gives a new size of 8.
        int oldListSize = (npIndustry.getMaxValue() - npIndustry.getMinValue() + 1);
        int newListSize = (list.length - 1 - npIndustry.getMinValue() + 1);
        // A longer list gets its values before the larger max, and a shorter or equal one gets the
        // smaller max before its values. Either way the displayed array is never shorter than the
        // range max - min + 1 at any step.
        if (newListSize > oldListSize) {
            npIndustry.setDisplayedValues(list);
            npIndustry.setMaxValue(list.length - 1);
        } else {
            npIndustry.setMaxValue(list.length - 1);
            npIndustry.setDisplayedValues(list);
        }

        tvTitle.setText(title);
    }

    public void showIndustryType(String[] list, int defaultValue, String title, boolean wrapSelectorWheel) {
        showIndustryType(list, defaultValue, title);
        // Applied after the values and range are set.
        npIndustry.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void showIndustryType(String[] list, int defaultValue, String title, boolean wrapSelectorWheel, int position) {
        showIndustryType(list, defaultValue, title, wrapSelectorWheel);
        // The position is set last, so the range changes above cannot override it.
        npIndustry.setValue(position);
    }

    public interface OnSelectedListener {
        void onSelect(String industry, int position);
    }
}
