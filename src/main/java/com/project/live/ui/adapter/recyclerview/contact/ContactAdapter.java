/*
 * Lists IM conversations in a RecyclerView, with one optional header row that holds a view
 * supplied by the caller. headerCount() is the single offset that getItemCount, getItemViewType
 * and onBindViewHolder use to turn adapter positions into list indexes, so setting or clearing the
 * header moves every row by one. newView gives the header row an empty FrameLayout, and the header
 * view is moved into it during binding; bindView fills the conversation rows. deleteConversation
 * removes a conversation from the IM conversation manager and from the local list, then redraws
 * every row.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalia.meeting.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import app.chat.notify.Session;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.common2.TimeUtils;
import app.core.image.ImageLoader;

/**
 * IM conversations below an optional header view (search box and list title): avatar, name, last
 * message, its time and the unread count. Positions given to the listeners are indexes in the
 * conversation list.
 */
public class ContactAdapter extends BaseRecyclerAdapter<V2TIMConversation, RecyclerView.ViewHolder> {

    private final String TAG = ContactAdapter.class.getSimpleName();

    /**
     * getItemViewType returns TYPE_HEADER only for position 0 while a header is set; every other
     * position is TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Null means there is no header row. A View can sit in only one parent at a time, so
     * onBindViewHolder detaches it from its old parent before adding it.
     */
    private View headerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ContactAdapter(Context context) {
        super(context);
    }

    /**
     * The full redraw is needed because a set or cleared header changes the item count and shifts
     * every row; passing null removes the header row.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setonItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Deletes the conversation at position from IM and from the list.
     */
    public void deleteConversation(int position, ConversationInfo info) {
        // The position is a list index, not an adapter position. Any value outside 0..size-1
        // returns early, so nothing is deleted in IM.
        if (position < 0 || position >= getList().size()) {
            return;
        }
        V2TIMConversation conversation = getList().get(position);
        // A group conversation is deleted by its group ID and a one-to-one conversation by its
        // user ID; the boolean tells the manager which kind of ID it gets.
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        ConversationManagerKit.getInstance().deleteConversation(isGroup ? conversation.getGroupID() : conversation.getUserID(), isGroup);
        // The row is removed as soon as the IM call is made, without waiting for a result. A full
        // redraw rebinds every row, which refreshes the positions that the click lambdas captured.
        getList().remove(position);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and position 1 is the first conversation;
        // without one, position 0 is already a conversation.
        return position < headerCount() ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // If the header is already in this container, nothing needs to be done. Otherwise the
            // container is emptied and the header is detached from its old parent, since addView
            // throws when the view still has a parent.
            if (headerView.getParent() != container) {
                container.removeAllViews();
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                container.addView(headerView);
            }
            return;
        }
        // With a header, adapter position 3 maps to list index 2.
        int index = position - headerCount();
        bindView(holder, index, getItem(index));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, V2TIMConversation conversation) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        holder.tvName.setText(conversation.getShowName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, conversation.getFaceUrl());
        V2TIMMessage last = conversation.getLastMessage();
        // The texts are cleared so a recycled row does not keep the previous conversation's
        // message and time.
        if (last == null) {
            holder.tvMessage.setText("");
            holder.tvTime.setText("");
        } else {
            // Only a text message that has a text element shows its own text; every other message,
            // including a text type with no element, gets its text from Session.
            if (last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && last.getTextElem() != null) {
                holder.tvMessage.setText(last.getTextElem().getText());
            } else {
                holder.tvMessage.setText(Session.getInstance().getCustomMessageText(last));
            }
            // IM timestamps are in seconds.
            holder.tvTime.setText(TimeUtils.formatDate(last.getTimestamp() * 1000, "MM-dd HH:mm"));
        }
        int unread = conversation.getUnreadCount();
        // A count of 0 hides the badge. Above 99 it is capped, so 150 shows "99+" and 7 shows "7".
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // The listener is read when the tap happens, so a listener set after binding still gets
        // taps. The position is the list index captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, conversation);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position, new ConversationInfo());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    @Override
    public RecyclerView.ViewHolder newView(Context context, ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header rows get an empty full-width container wrapped in a plain ViewHolder; the
            // header view itself is added in onBindViewHolder.
            FrameLayout container = new FrameLayout(context);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_conversation_layout, parent, false));
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName, tvMessage, tvTime, tvUnread;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvUnread = itemView.findViewById(R.id.tv_unread);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, V2TIMConversation conversation);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, ConversationInfo info);
    }
}
