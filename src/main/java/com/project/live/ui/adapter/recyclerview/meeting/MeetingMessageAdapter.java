/*
 * Shows meeting chat messages as one row per MeetingMessageBean: the sender name followed by a
 * full-width colon, then the message text. BaseRecyclerAdapter builds rows through newView and
 * fills them through bindView. The holder caches both text views so binding does not search the
 * layout again.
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

public class MeetingMessageAdapter extends BaseRecyclerAdapter<MeetingMessageBean, MeetingMessageAdapter.MeetingMessageViewHolder> {

	private final String TAG = MeetingMessageAdapter.class.getSimpleName();

	public MeetingMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(MeetingMessageViewHolder holder, int position, MeetingMessageBean bean) {
		// The full-width colon "：" is added here and is not part of the bean. A null user name
		// would appear as "null：" through string concatenation.
		holder.tvName.setText(bean.getUserName() + "：");
		holder.tvMessage.setText(bean.getMessage());
	}

	@Override
	public MeetingMessageViewHolder newView(Context context, ViewGroup parent, int viewType) {
		// Inflating with the parent and false takes layout parameters from the RecyclerView while
		// leaving the attaching to RecyclerView.
		return new MeetingMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_message_layout, parent, false));
	}

	public static class MeetingMessageViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName, tvMessage;

		public MeetingMessageViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
			tvMessage = itemView.findViewById(R.id.tv_message);
		}

	}

}
