/*
 * Shows selectable rate options as text rows. The checked option is drawn in blue and the others
 * in white. Selection lives in each RateBean's check flag, so a caller changes the selection by
 * updating the beans and refreshing. No click handling is attached here.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.RateBean;
import com.quavalia.meeting.R;

public class RateSelectAdapter extends BaseRecyclerAdapter<RateBean, RateSelectAdapter.RateSelectViewHolder> {

	private final String TAG = RateSelectAdapter.class.getSimpleName();

	public RateSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(RateSelectViewHolder holder, int position, RateBean bean) {
		holder.tvName.setText(bean.getName());
		// Both branches set the colour explicitly, so a recycled row that was highlighted before
		// goes back to white.
		if (bean.isCheck()) {
			holder.tvName.setTextColor(ResourceUtils.getColor(R.color.color_3296FD));
		} else {
			holder.tvName.setTextColor(ResourceUtils.getColor(R.color.white));
		}
	}

	@Override
	public RateSelectViewHolder newView(Context context, ViewGroup parent, int viewType) {
		// Each option uses the same row layout, since there is only one view type.
		return new RateSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rate_layout, parent, false));
	}

	public class RateSelectViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName;

		public RateSelectViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
		}
	}
}
