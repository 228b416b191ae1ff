/*
 * Shows a centered, non-cancellable dialog that asks how far to remove a person and reports the
 * choice as an integer code. A radio group listener maps the checked button to type: 1 for this
 * time, 2 for this meeting and 3 for the company option. The dialog starts at 1. show(personName)
 * fills the subtitle, and confirm and cancel forward to the listener.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;

/**
 * 踢人弹框
 */
public class KickDialog extends Dialog {

    private final String TAG = KickDialog.class.getSimpleName();

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvSubTitle;

    private RadioButton rbThisTime;
    private RadioButton rbThisMeeting;
    private RadioButton rbCompany;

    private RadioGroup rgKick;

    private OnClickListener onClickListener;

    /**
     * Option code sent on confirm. It is 0 only before onCreate, and afterwards it is always 1, 2
     * or 3.
     */
    private int type = 0;

    public KickDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public KickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kick_layout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        rgKick = findViewById(R.id.rg_kick);
        rbThisTime = findViewById(R.id.rb_this_time);
        rbThisMeeting = findViewById(R.id.rb_this_meeting);
        rbCompany = findViewById(R.id.rb_company);

        rgKick.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any other id, such as -1 when the group is cleared, leaves type unchanged.
                switch (i){
                    case R.id.rb_company:
                        type = 3;
                        break;
                    case R.id.rb_this_meeting:
                        type = 2;
                        break;
                    case R.id.rb_this_time:
                        type = 1;
                        break;
                }
            }
        });
        // type is also set explicitly below, so it is 1 even if this call does not fire the
        // listener.
        rbThisTime.setChecked(true);
        type = 1;

        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onCancel();
            }
        });

        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null){
                // Sends the current code; for example, picking the company button and confirming
                // gives onConfirm(3).
                onClickListener.onConfirm(type);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(String personName) {
        // super.show() runs onCreate first; the radio choice is not reset, so a later show keeps
        // the previous option.
        super.show();

        // personName fills the placeholder in confirm_kick.
        tvSubTitle.setText(String.format(ResourceUtils.getString(R.string.confirm_kick), personName));
    }

    public interface OnClickListener{

        void onConfirm(int type);

        void onCancel();

    }
}
