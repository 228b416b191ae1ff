/*
 * Bottom-anchored, full-window picker for where to send a message: a list of chat conversations
 * plus contact, group and cancel options. Callers register one or both listener styles, then call
 * show with the conversations; onCreate, which Dialog runs on the first show, builds the views and
 * the adapter that the list is later pushed into. Every choice dismisses the dialog before
 * notifying, and each listener that is set receives the same choice, the first as an ID, type and
 * name, the second as the whole conversation.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.DialogTransmitMessageBinding;

import com.project.live.ui.adapter.recyclerview.contact.ContactAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.quavalia.meeting.R;

import java.util.List;

public class TransmitMessageDialog extends Dialog {
    private final String TAG = TransmitMessageDialog.class.getSimpleName();
    private ContactAdapter contactAdapter;
    private OnClickListener onClickListener;
    private DialogTransmitMessageBinding binding;
    private OnClickListener2 onClickListener2;


    public TransmitMessageDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public TransmitMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding is only assigned here, so binding and contactAdapter stay null until the
        // dialog has been shown once.
        binding = DialogTransmitMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Full width and height, no decor padding and a transparent background mean the inflated
        // layout, not the window frame, decides how the panel looks and where it sits.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        // Dismisses first, then calls each listener that is set, the first style before the
        // second; with neither set the tap only closes the dialog.
        binding.tvContact.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onContact();
            }
            if (onClickListener2 != null) {
                onClickListener2.onContact();
            }
        });

        binding.tvGroup.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onGroup();
            }
            if (onClickListener2 != null) {
                onClickListener2.onGroup();
            }
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(contactAdapter = new ContactAdapter(getContext()));
        contactAdapter.setOnItemClickListener(new ContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, V2TIMConversation conversation) {
                dismiss();
                if (onClickListener != null) {
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        onClickListener.onConversation(conversation.getUserID(), conversation.getType(), conversation.getShowName());
                    }
                    if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                        onClickListener.onConversation(conversation.getGroupID(), conversation.getType(), conversation.getShowName());
                    }
                }
                if (onClickListener2 != null) {
                    onClickListener2.onConversation(conversation);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnClickListener2(OnClickListener2 onClickListener2) {
        this.onClickListener2 = onClickListener2;
    }

    /**
     * super.show() must come first: on the first call it runs onCreate, which creates
     * contactAdapter, so setting the collection before it would reach a null adapter.
     */
    public void show(List<V2TIMConversation> collection) {
        super.show();
        contactAdapter.setCollection(collection);
    }

    /**
     * Passing false sets the group option to GONE; passing true leaves its current visibility
     * unchanged.
     */
    public void show(List<V2TIMConversation> collection, boolean visibility) {
        show(collection);
        if (!visibility) {
            binding.tvGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Listener style that receives a conversation as its ID string, its type constant and its
     * display name.
     */
    public interface OnClickListener {
        void onContact();

        void onGroup();

        void onConversation(String conversationId, int conversationType, String showName);
    }

    /**
     * Listener style that receives the conversation object itself.
     */
    public interface OnClickListener2 {
        void onContact();

        void onGroup();

        void onConversation(V2TIMConversation conversation);
    }
}
