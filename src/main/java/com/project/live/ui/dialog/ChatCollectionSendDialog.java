/*
 * Centered dialog for sending a collected chat item: show(images, name, des) fills the avatar,
 * name and description views, and tapping confirm hands the text typed into etText to the
 * registered OnClickListener. The view binding is created in onCreate, which runs on the first
 * show, so show sets the views only after super.show. Cancel dismisses; confirm does not, so
 * closing after a send is up to the listener.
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

import androidx.annotation.NonNull;

import com.quavalia.meeting.R;

import app.ui.binding.DialogChatCollectionSendBinding;

import java.util.List;

public class ChatCollectionSendDialog extends Dialog {

    private final String TAG = ChatCollectionSendDialog.class.getSimpleName();
    /**
     * binding is public and stays null until onCreate has run.
     */
    public DialogChatCollectionSendBinding binding;
    private OnClickListener onClickListener;

    public ChatCollectionSendDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    public ChatCollectionSendDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogChatCollectionSendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        // With no listener set, confirm does nothing; the text is passed exactly as typed,
        // including an empty string.
        binding.tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onConfirm(binding.etText.getText().toString());
            }
        });

    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * super.show must come first because on the first call it creates binding; images goes to
     * ivAvatar.setImagesObject as given.
     */
    public void show(List<Object> images, String name, String des) {
        super.show();
        binding.tvDes.setText(des);
        binding.tvName.setText(name);
        binding.ivAvatar.setImagesObject(images);
    }


    public interface OnClickListener {
        void onConfirm(String text);
    }

}
