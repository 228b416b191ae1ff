/*
 * Shows a bottom-anchored, non-cancellable dialog where the user chooses a public or private join
 * mode and, when private, enters a password. A radio group listener shows the password field only
 * in private mode. The dialog defaults to public when created. show(isPublic, password) sets the
 * starting mode and, for private mode, pre-fills the password. Confirm reports the mode together
 * with the field text, and cancel only notifies the listener.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

/**
 * 输入入会密码弹框
 */
public class JoinMeetingPasswordDialog extends Dialog {

    private final String TAG = JoinMeetingPasswordDialog.class.getSimpleName();

    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;

    private RadioGroup rgGroup;
    private RadioButton rbPublic;
    private RadioButton rbPrivate;

    private OnClickListener onClickListener;

    private EditText etPassword;

    private LinearLayout llType;

    public JoinMeetingPasswordDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public JoinMeetingPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_join_meeting_password_layout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity with a MATCH_PARENT width makes the dialog sit as a full-width sheet at
        // the bottom of the screen.
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);

        rgGroup = findViewById(R.id.rg_type);
        rbPublic = findViewById(R.id.rb_public);
        rbPrivate = findViewById(R.id.rb_private);

        etPassword = findViewById(R.id.et_password);
        llType = findViewById(R.id.ll_type);

        // Shows or hides the password field based on the checked id. Both branches give llType new
        // ConstraintLayout params, so any constraints from the layout file are replaced by the
        // single one set here.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_private){

                    etPassword.setVisibility(View.VISIBLE);

                    ConstraintLayout.LayoutParams lpTitle =
                            new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Keeps the type row anchored directly under the title.
                    lpTitle.topToBottom = R.id.tv_title;
                    llType.setLayoutParams(lpTitle);
                }
                if (i == R.id.rb_public){

                    etPassword.setVisibility(View.GONE);

                    ConstraintLayout.LayoutParams lpTitle =
                            new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpTitle.topToBottom = R.id.tv_title;
                    llType.setLayoutParams(lpTitle);
                }
            }
        });
        // Makes public the default; this runs after the listener is attached, so a resulting check
        // change also hides the password field.
        rbPublic.setChecked(true);

        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onCancel();
            }
        });

        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null){
                // The field text is sent in both modes; in public mode it is whatever the hidden
                // field last held.
                onClickListener.onConfirm(rbPublic.isChecked(), etPassword.getText().toString());
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(boolean isPublic, String password) {
        // Runs onCreate on the first show so that the radio buttons and password field exist
        // before they are used below.
        super.show();

        if (isPublic){
            rbPublic.setChecked(true);
            // Visibility is set directly as well, rather than relying only on the check-change
            // listener.
            etPassword.setVisibility(View.GONE);
        }else {
            rbPrivate.setChecked(true);
            etPassword.setVisibility(View.VISIBLE);
            // Pre-fills the field only in private mode; in public mode the existing text is left
            // unchanged.
            etPassword.setText(password);
        }
    }

    public interface OnClickListener{

        void onConfirm(boolean isPublic, String password);

        void onCancel();

    }
}
