/*
 * Uses each bean's own type as the row's view type, so newView inflates the gift layout for
 * TYPE_GIFT and the text layout for every other type. One holder class serves both layouts by
 * looking up all three views, and bindView uses the gift views only on gift rows.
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
import app.core.image.ImageLoader;

import com.project.live.ui.bean.LiveMessageBean;
import com.quavalia.meeting.R;

/**
 * Chat area of a live room: text rows (TYPE_NORMAL, the message may carry colour spans) and gift
 * rows (TYPE_GIFT) with the gift picture and count.
 */
public class LiveMessageAdapter extends BaseRecyclerAdapter<LiveMessageBean, LiveMessageAdapter.LiveMessageViewHolder> {

	private final String TAG = LiveMessageAdapter.class.getSimpleName();

	public LiveMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// The position is used directly as a list index, because this adapter adds no header rows.
		return getList().get(position).getType();
	}

	@Override
	public void bindView(LiveMessageViewHolder holder, int position, LiveMessageBean bean) {
		// tvName holds the whole message text in both layouts.
		holder.tvName.setText(bean.getMessage());
		// Picture and count are set only on gift rows, whose holders came from the gift layout;
		// for example, a number of 3 is shown as "x3".
		if (getItemViewType(position) == LiveMessageBean.TYPE_GIFT) {
			ImageLoader.getInstance().loadImage(holder.ivGift, bean.getGift());
			holder.tvNumber.setText("x" + bean.getNumber());
		}
	}

	@Override
	public LiveMessageViewHolder newView(Context context, ViewGroup parent, int viewType) {
		// Any type other than TYPE_GIFT gets the plain text layout.
		if (viewType == LiveMessageBean.TYPE_GIFT) {
			return new LiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_gift_message_layout, parent, false));
		}
		return new LiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_message_layout2, parent, false));
	}

	public static class LiveMessageViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName, tvNumber;

		private ImageView ivGift;

		public LiveMessageViewHolder(View itemView) {
			super(itemView);
			// ivGift and tvNumber are looked up for every row, but bindView uses them only on gift
			// rows.
			tvName = itemView.findViewById(R.id.tv_name);
			ivGift = itemView.findViewById(R.id.iv_gift);
			tvNumber = itemView.findViewById(R.id.tv_number);
		}

	}

}
