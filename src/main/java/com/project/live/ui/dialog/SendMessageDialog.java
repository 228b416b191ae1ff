/*
 * A chat input sheet pinned to the bottom of the screen, showing message history above a text
 * field and a send button. show(messages) fills and scrolls the list, then posts a delayed task
 * that focuses the field and opens the keyboard. updateMessage appends single messages while it is
 * open. delayRunnable is shared by show and dismiss, so a keyboard task still pending at dismissal
 * is cancelled. Send passes the current text to the listener without clearing the field or closing
 * the dialog.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.common2.MainHandler;

import java.util.List;

public class SendMessageDialog extends Dialog {
    private final String TAG = SendMessageDialog.class.getSimpleName();
    private RecyclerView rvList;
    private EditText etMessage;
    private TextView tvSend;
    private OnClickListener onClickListener;
    private MeetingMessageAdapter2 messageAdapter;
    /**
     * The keyboard task from the most recent show; each show replaces it.
     */
    private Runnable delayRunnable;

    public SendMessageDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme1);
    }

    /**
     * Cancels the pending keyboard task so it cannot run after dismissal. hideSoftInputFromWindow
     * hides the keyboard opened by showKeyboard, while the window is still attached.
     */
    @Override
    public void dismiss() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        super.dismiss();
        if (delayRunnable != null) {
            MainHandler.getInstance().cancel(delayRunnable);
        }
        // Drops focus from the field; showKeyboard requests it again on the next show.
        etMessage.clearFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_message_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // ADJUST_NOTHING keeps the window from being resized or panned when the keyboard opens.
        // STATE_UNCHANGED leaves keyboard visibility alone on focus, so showKeyboard opens it
        // explicitly.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        rvList = findViewById(R.id.rv_list);
        tvSend = findViewById(R.id.tv_send);
        etMessage = findViewById(R.id.et_message);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MeetingMessageAdapter2(getContext());
        rvList.setAdapter(messageAdapter);
        tvSend.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Sends whatever text is in the field, including an empty string; clearing it is
                // left to the caller.
                onClickListener.onSendMessage(etMessage.getText().toString());
            }
        });
    }

    public SendMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    public void show(List<MeetingMessageBean2> messages) {
        super.show();
        // When the list is empty by CollectionUtils.isEmpty, the adapter keeps whatever it showed
        // before and no scroll happens.
        if (!CollectionUtils.isEmpty(messages)) {
            messageAdapter.setCollection(messages);
            // Scrolls to the last row: with 5 messages, getItemCount() - 1 = 4.
            rvList.scrollToPosition(rvList.getLayoutManager().getItemCount() - 1);
        }
        //键盘延时弹出
        delayRunnable = () -> showKeyboard(etMessage);
        // Posted 100 ms later instead of run inline, so the focus and keyboard request happen
        // after the window from super.show() is up.
        MainHandler.getInstance().postDelayed(100L, delayRunnable);
    }

    public void updateMessage(MeetingMessageBean2 messageBean) {
        // messageAdapter is null until the first show runs onCreate, so messages passed before
        // then are dropped.
        if (messageAdapter != null) {
            messageAdapter.add(messageBean);
            // Reads the count after the add, so the new message is the row scrolled into view.
            rvList.scrollToPosition(rvList.getLayoutManager().getItemCount() - 1);
        }
    }

    public void showKeyboard(final EditText v) {
        if (v != null) {
            //设置可获得焦点
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            //请求获得焦点
            v.requestFocus();
            //调用系统输入法
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(v, 0);
            // Sets a new editor listener on each call, replacing the previous one. The second
            // argument is the editor action id, not a key code. The IME send action closes the
            // dialog without calling onSendMessage, and returning false lets the default action
            // handling continue.
            v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                    if (keyCode == EditorInfo.IME_ACTION_SEND) {
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }


    public interface OnClickListener {
        void onSendMessage(String text);
    }
}
