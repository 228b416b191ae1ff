/*
 * Centered dialog with a title, an optional subtitle and an input field, reused both for text
 * entry and for plain confirmations. Each show overload sets its views after super.show, which on
 * the first call runs onCreate to look the views up. show(), show(title, sub_title) and
 * show(title, subTitle, hint) also post a 300 ms delayed task that focuses et_text and raises the
 * soft keyboard, and dismiss cancels that task if it is still pending. Both buttons report through
 * OnClickListener.onConfirm: confirm passes the typed text and leaves the dialog open, while
 * cancel dismisses and passes null.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalia.meeting.R;

import app.common2.MainHandler;

public class CommonEditTextDialog extends Dialog {

    private final String TAG = CommonEditTextDialog.class.getSimpleName();

    private TextView tvCancel, tvConfirm, tvTitle, tvSubTitle;
    private EditText etName;
    private OnClickListener onClickListener;
    /**
     * Holds the keyboard task posted most recently so dismiss can cancel it; each keyboard-posting
     * show replaces it.
     */
    private Runnable delayRunnable;

    public CommonEditTextDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    public CommonEditTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void dismiss() {
        // Cancelling the pending task stops showKeyboard from running after the dialog has closed,
        // for example when it is dismissed within the 300 ms delay.
        super.dismiss();
        if (delayRunnable != null) {
            MainHandler.getInstance().cancel(delayRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edittext_confirm_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        etName = findViewById(R.id.et_text);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);

        // null tells the listener the user cancelled, which sets it apart from the empty string
        // that confirm passes for an empty field.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onConfirm(null);
            }
        });

        // Confirm does not dismiss; the listener decides when to close, for example after checking
        // the entered text.
        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onConfirm(etName.getText().toString());
            }
        });

    }


    /**
     * The setEditText setters need etName, which is only assigned in onCreate, so they must be
     * called after the first show.
     */
    public void setEditTextHint(String hint) {
        etName.setHint(hint);
    }

    public void setEditTextInputType(int type) {
        etName.setInputType(type);
    }

    /**
     * Replaces every filter on the field with a single length limit; maxLength 20 stops input at
     * 20 characters.
     */
    public void setEditTextMaxLength(int maxLength) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        etName.setFilters(filters);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void show(String title, String sub_title) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setText(sub_title);
        // A null or empty subtitle hides the line so no blank gap is left under the title.
        if (TextUtils.isEmpty(sub_title)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        delayRunnable = () -> showKeyboard(etName);
        MainHandler.getInstance().postDelayed(300L, delayRunnable);
    }

    /**
     * The focusable flags are set before requestFocus so the field can take focus, then
     * showSoftInput with flags 0 asks the input method to show the keyboard for it.
     */
    public void showKeyboard(EditText et) {
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }
    }


    /**
     * Forces the subtitle visible, which matters after the overloads that set it to GONE.
     */
    public void updateSubTitle(String sub_title) {
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(sub_title);
    }


    public void show(String title, String subTitle, String hint) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        etName.setHint(hint);
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
        }
        delayRunnable = () -> showKeyboard(etName);
        MainHandler.getInstance().postDelayed(300L, delayRunnable);
    }

    @Override
    public void show() {
        super.show();
        delayRunnable = () -> showKeyboard(etName);
        MainHandler.getInstance().postDelayed(300L, delayRunnable);
    }

    /**
     * Hides both the subtitle and et_text and posts no keyboard task, turning the dialog into a
     * plain prompt; onConfirm still receives et_text's current text on confirm.
     */
    public void show(String title) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setVisibility(View.GONE);
        etName.setVisibility(View.GONE);
    }


    /**
     * Same as show(title) but also relabels both buttons with the given texts.
     */
    public void show(String title, String okText, String cancelText, boolean b) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setVisibility(View.GONE);
        etName.setVisibility(View.GONE);
        tvConfirm.setText(okText);
        tvCancel.setText(cancelText);
    }

    /**
     * Keeps the subtitle text but hides the input; the subtitle's visibility is left as it was.
     */
    public void show(String title, String subTitle, int type) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        etName.setVisibility(View.GONE);
    }


    /**
     * Plain prompt with a custom confirm label; the cancel button keeps its current text.
     */
    public void show(String title, String okText, boolean b) {
        super.show();
        tvTitle.setText(title);
        tvSubTitle.setVisibility(View.GONE);
        etName.setVisibility(View.GONE);
        tvConfirm.setText(okText);
    }


    public interface OnClickListener {
        void onConfirm(String name);
    }

}
