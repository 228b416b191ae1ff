/*
 * Shows screen recordings as thumbnails, each with a sequential label. The thumbnail comes from
 * the bean's picture URL with 4dp rounded corners. The label is built from the row position rather
 * than from any field of the bean, so reordering the list renumbers the rows.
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

import com.project.live.ui.bean.VideoPlayBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;

public class VideoPlayAdapter extends BaseRecyclerAdapter<VideoPlayBean, VideoPlayAdapter.VideoPlayViewHolder> {

	private final String TAG = VideoPlayAdapter.class.getSimpleName();

	public VideoPlayAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(VideoPlayViewHolder holder, int position, VideoPlayBean bean) {
		// The corner radius is given as 4dp converted through DensityUtils.dpToPx, so the rounding
		// looks the same across screen densities.
		ImageLoader.getInstance().loadRoundedImage(holder.ivAvatar, bean.getPictureUrl(), DensityUtils.dpToPx(4.0F));
		// The label is 1-based: position 0 shows "录屏1" and position 2 shows "录屏3".
		holder.tvName.setText("录屏" + (position + 1));
	}

	@Override
	public VideoPlayViewHolder newView(Context context, ViewGroup parent, int viewType) {
		return new VideoPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_play_layout, parent, false));
	}

	public class VideoPlayViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName;
		private ImageView ivAvatar;

		public VideoPlayViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
			ivAvatar = itemView.findViewById(R.id.iv_avatar);
		}
	}
}
