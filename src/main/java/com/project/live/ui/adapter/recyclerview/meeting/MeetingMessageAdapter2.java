/*
 * Shows meeting messages of two kinds, picked by each bean's type: 0 is a plain text row and 1 is
 * a gift row with an image and a count. getItemViewType passes the bean's type to newView, which
 * picks the layout, and bindView fills it. Any other type value falls back to the plain layout.
 * One holder class serves both layouts.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.MeetingMessageBean2;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;

public class MeetingMessageAdapter2 extends BaseRecyclerAdapter<MeetingMessageBean2, MeetingMessageAdapter2.MeetingMessageViewHolder> {

	private final String TAG = MeetingMessageAdapter2.class.getSimpleName();

	public MeetingMessageAdapter2(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// The bean's type is used directly as the view type, so RecyclerView keeps separate
		// recycling pools for plain and gift rows.
		return getList().get(position).getType();
	}

	@Override
	public void bindView(MeetingMessageViewHolder holder, int position, MeetingMessageBean2 bean) {
		holder.tvName.setText(bean.getMessage());
		// Gift fields are filled only for type 1, whose layout is the gift layout. For a gift with
		// number 3 the count reads "x3".
		if (getItemViewType(position) == 1) {
			ImageLoader.getInstance().loadImage(holder.ivGift, bean.getGift());
			holder.tvNumber.setText("x" + bean.getNumber());
		}
	}

	@Override
	public MeetingMessageViewHolder newView(Context context, ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new MeetingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_message_layout2, parent, false));
			case 1:
				return new MeetingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_gift_message_layout, parent, false));
			default:
				return new MeetingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_message_layout2, parent, false));
		}
	}

	public static class MeetingMessageViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName, tvNumber;

		private ImageView ivGift;

		public MeetingMessageViewHolder(View itemView) {
			super(itemView);
			// The same lookups run for either layout. findViewById returns null for an id that the
			// inflated layout lacks; bindView touches the gift views only for type 1.
			tvName = itemView.findViewById(R.id.tv_name);
			ivGift = itemView.findViewById(R.id.iv_gift);
			tvNumber = itemView.findViewById(R.id.tv_number);
		}

	}

}
