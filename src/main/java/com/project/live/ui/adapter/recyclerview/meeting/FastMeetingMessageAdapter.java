/*
 * Binds every meeting message type into one layout and shows the sender-name view only for
 * TYPE_NORMAL. There is no getItemViewType override, so all rows share one kind of holder.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.MeetingMessageBean;
import com.quavalia.meeting.R;

/**
 * Discussion area of a fast meeting: a chat message (TYPE_NORMAL) shows the sender name and the
 * text; join, kick and mute notices show their text alone.
 */
public class FastMeetingMessageAdapter extends BaseRecyclerAdapter<MeetingMessageBean, FastMeetingMessageAdapter.FastMeetingMessageViewHolder> {

	private final String TAG = FastMeetingMessageAdapter.class.getSimpleName();

	public FastMeetingMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(FastMeetingMessageViewHolder holder, int position, MeetingMessageBean bean) {
		// Both branches set the visibility because holders are recycled: a notice row reused for a
		// chat message must show its name again.
		if (bean.getType() == MeetingMessageBean.TYPE_NORMAL) {
			holder.tvName.setVisibility(View.VISIBLE);
			// The name is followed by a full-width colon, so a user name A is shown as "A：" before
			// the message text.
			holder.tvName.setText(bean.getUserName() + "：");
		} else {
			holder.tvName.setVisibility(View.GONE);
		}
		holder.tvMessage.setText(bean.getMessage());
	}

	@Override
	public FastMeetingMessageViewHolder newView(Context context, ViewGroup parent, int viewType) {
		// A single layout serves every message type.
		return new FastMeetingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_message_layout, parent, false));
	}

	public static class FastMeetingMessageViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName, tvMessage;

		public FastMeetingMessageViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
			tvMessage = itemView.findViewById(R.id.tv_message);
		}

	}

}
