/*
 * Shows a centered, non-cancellable dialog with an image code, a text field and confirm, refresh
 * and cancel actions. show(resPath) loads the image through ImageLoader. Refresh only asks the
 * listener for a new code, and the caller then passes the new path to refreshImageCode. Confirm
 * hands the typed text to the listener and leaves the dialog open, while cancel dismisses it
 * directly.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.meeting.R;

import app.core.image.ImageLoader;

/**
 * 图形验证码弹框
 */
public class ImageCodeDialog extends Dialog {

    private final String TAG = ImageCodeDialog.class.getSimpleName();

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvRefresh;

    private ImageView ivImage;

    private EditText etCode;

    private OnClickListener onClickListener;

    public ImageCodeDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ImageCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_code_image_layout);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        ivImage = findViewById(R.id.iv_image);
        etCode = findViewById(R.id.et_code);
        tvRefresh = findViewById(R.id.tv_refresh);

        // Cancel closes the dialog here without notifying the listener.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null){
                // Passes the text exactly as typed, including an empty string, and leaves
                // dismissal to the caller.
                onClickListener.onConfirm(etCode.getText().toString());
            }
        });

        tvRefresh.setOnClickListener(v -> {
            if (onClickListener != null){
                // The image does not change until the caller supplies a new path through
                // refreshImageCode.
                onClickListener.onRefresh();
            }
        });
    }

    /**
     * 刷新验证码
     */
    public void refreshImageCode(String resPath){
        // ivImage is only set in onCreate, so this works once the dialog has been shown at least
        // once.
        ImageLoader.getInstance().loadImage(ivImage, resPath);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(String resPath) {
        // The image is loaded after super.show() because onCreate, which finds ivImage, runs
        // during the first show.
        super.show();
        ImageLoader.getInstance().loadImage(ivImage, resPath);
    }

    public interface OnClickListener{

        void onConfirm(String code);

        void onRefresh();
    }
}
