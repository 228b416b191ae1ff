// Stand-in for TUIKit's MessageLayout: the chat's message list, a RecyclerView of rows built in code. Positions given to
// OnItemClickListener count one header row, as the callers expect; pop menu positions are row indexes.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private static final String[] ACTIONS = {"复制", "删除", "撤回", "收藏", "保存", "转发"};
    private List<MessageInfo> rows;
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int avatarSize = 40;
    private int avatarRadius;
    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener popActionClickListener;
    private OnPopActionClickListener2 popActionClickListener2;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<MessageCustomHolder>() {
            @Override
            public MessageCustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageCustomHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(MessageCustomHolder holder, int position) {
                bind(holder, position);
            }

            @Override
            public int getItemCount() {
                return rows == null ? 0 : rows.size();
            }
        });
    }

    /** Shows the provider's rows and follows their changes, scrolled to the newest. */
    public void setProvider(ChatProvider provider) {
        rows = provider.getDataSource();
        provider.setOnChange(() -> {
            getAdapter().notifyDataSetChanged();
            if (!rows.isEmpty()) {
                scrollToPosition(rows.size() - 1);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void bind(MessageCustomHolder holder, int position) {
        MessageInfo info = rows.get(position);
        V2TIMMessage msg = info.getTimMessage();
        boolean self = info.isSelf();
        holder.build(self, dp(avatarSize), dp(avatarRadius));
        boolean showTime = position == 0 || msg.getTimestamp() - rows.get(position - 1).getTimMessage().getTimestamp() > 300;
        holder.timeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getTimestamp() * 1000)));
        holder.timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        boolean group = msg.getGroupID() != null && !msg.getGroupID().isEmpty();
        holder.nameText.setText(msg.getNickName() != null ? msg.getNickName() : msg.getSender());
        holder.nameText.setVisibility(group && !self ? View.VISIBLE : View.GONE);
        Drawable bubble = self ? rightBubble : leftBubble;
        if (bubble != null && bubble.getConstantState() != null) {
            holder.msgContentFrame.setBackground(bubble.getConstantState().newDrawable());
        }
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(holder, info);
        } else {
            // Every other message type, such as image, video, file or voice, appears here only as
            // the text of its extra value, whereas the UI kit draws each of those types in its own
            // row layout.
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(info.getExtra()));
            holder.addMessageContentView(text);
        }
        holder.isReadText.setVisibility(View.GONE);
        if (self && info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            holder.isReadText.setText("发送失败，点击重发");
            holder.isReadText.setVisibility(View.VISIBLE);
            holder.isReadText.setOnClickListener(v -> {
                if (popActionClickListener != null) {
                    popActionClickListener.onSendMessageClick(info, true);
                }
            });
        } else if (self && !group && info.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS
                && TUIKitConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            holder.isReadText.setText(msg.isPeerRead() ? "已读" : "未读");
            holder.isReadText.setVisibility(View.VISIBLE);
        }
        if (onItemClickListener != null) {
            holder.msgContentFrame.setOnClickListener(v -> onItemClickListener.onMessageClick(v, position + 1, info));
            holder.msgContentFrame.setOnLongClickListener(v -> {
                onItemClickListener.onMessageLongClick(v, position + 1, info);
                return true;
            });
            holder.leftUserIcon.setOnClickListener(v -> onItemClickListener.onUserIconClick(v, position + 1, info));
            holder.rightUserIcon.setOnClickListener(v -> onItemClickListener.onUserIconClick(v, position + 1, info));
        }
    }

    /** The actions that fit the message: copy (text), delete, revoke (own, sent), collect, save (image, video), forward. */
    public void showItemPopMenu(int index, MessageInfo info, View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        int type = info.getMsgType();
        boolean[] fits = {type == MessageInfo.MSG_TYPE_TEXT, true, info.isSelf() && info.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS,
                true, type == MessageInfo.MSG_TYPE_IMAGE || type == MessageInfo.MSG_TYPE_VIDEO, true};
        for (int i = 0; i < ACTIONS.length; i++) {
            if (fits[i]) {
                popup.getMenu().add(Menu.NONE, i, i, ACTIONS[i]);
            }
        }
        popup.setOnMenuItemClickListener(item -> {
            OnPopActionClickListener one = popActionClickListener;
            OnPopActionClickListener2 two = popActionClickListener2;
            int id = item.getItemId();
            if (id == 0 && one != null) {
                one.onCopyClick(index, info);
            } else if (id == 1 && one != null) {
                one.onDeleteMessageClick(index, info);
            } else if (id == 2 && one != null) {
                one.onRevokeMessageClick(index, info);
            } else if (id == 3 && two != null) {
                two.onCollect(index, info);
            } else if (id == 4 && two != null) {
                two.onSave(index, info);
            } else if (id == 5 && two != null) {
                two.onTransmit(index, info);
            }
            return true;
        });
        popup.show();
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    /** {width, height} in dp; the rows use the width for both. */
    public void setAvatarSize(int[] size) {
        avatarSize = size[0];
    }

    /** In dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        popActionClickListener = listener;
    }

    public void setPopActionClickListener2(OnPopActionClickListener2 listener) {
        popActionClickListener2 = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo msg);

        void onSendMessageClick(MessageInfo msg, boolean retry);

        void onDeleteMessageClick(int position, MessageInfo msg);

        void onRevokeMessageClick(int position, MessageInfo msg);
    }

    public interface OnPopActionClickListener2 {
        void onCollect(int position, MessageInfo msg);

        void onSave(int position, MessageInfo msg);

        void onTransmit(int position, MessageInfo msg);
    }
}
