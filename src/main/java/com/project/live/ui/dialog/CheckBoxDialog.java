/*
 * Shows a centred confirm dialog with a message and one check box, and reports the box's state
 * through a callback. The views are looked up in onCreate, which the platform runs on the first
 * show. That is why show(title, content) calls super.show() before it fills them. Confirm leaves
 * the dialog open, so a listener that wants it closed has to dismiss it.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalia.meeting.R;

/**
 * Centred confirm dialog with a message and one check box. Confirm closes nothing itself; it
 * hands whether the box is ticked to the listener. Cancel just closes.
 */
public class CheckBoxDialog extends Dialog {

    private TextView tvTitle;
    private CheckBox cbSelect;
    private OnClickListener onClickListener;

    public CheckBoxDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_box_layout);
        Window window = getWindow();
        // Clearing the decor padding here and making the decor transparent below lets the layout's
        // own background span the full width with no frame around it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        tvTitle = findViewById(R.id.tv_title);
        cbSelect = findViewById(R.id.cb_select);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The listener gets the box's state at the moment of the click. With no listener set,
        // confirm does nothing at all, and it never dismisses.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onConfirm(cbSelect.isChecked());
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Shows the dialog with the message and the label of the check box, which starts ticked.
     */
    public void show(String title, String content) {
        // On the first call super.show() runs onCreate, which binds tvTitle and cbSelect; setting
        // the text before it would hit null views.
        super.show();
        tvTitle.setText(title);
        cbSelect.setText(content);
        // The box is ticked again on every show, so an unticked state from an earlier showing does
        // not carry over.
        cbSelect.setChecked(true);
    }

    public interface OnClickListener {
        void onConfirm(boolean isSelect);
    }
}
