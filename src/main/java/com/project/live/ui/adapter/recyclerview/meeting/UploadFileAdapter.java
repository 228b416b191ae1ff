/*
 * Lists uploaded files with their name, a type icon and a delete action. It reuses the history
 * download row layout and overwrites the button text. Deletion is passed to
 * OnDownloadListener.onDelete; the adapter does not remove the item itself, so the caller updates
 * the list and notifies.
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

import com.project.live.ui.bean.UploadFileBean;
import com.quavalia.meeting.R;

public class UploadFileAdapter extends BaseRecyclerAdapter<UploadFileBean, UploadFileAdapter.DownloadFileViewHolder> {

	private final String TAG = UploadFileAdapter.class.getSimpleName();

	/**
	 * Optional; while it is null, taps on the delete label do nothing.
	 */
	private OnDownloadListener downloadListener;

	public UploadFileAdapter(Context context) {
		super(context);
	}

	public void setDownloadListener(OnDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	@Override
	public void bindView(DownloadFileViewHolder holder, int position, UploadFileBean bean) {
		holder.tvName.setText(bean.getPptName());
		String type = bean.getType();
		// String switch matching is exact and case-sensitive: "ppt" and "pptx" get the PPT icon,
		// and for any other type the icon is left unchanged here.
		switch (type) {
			case "ppt":
			case "pptx":
				holder.ivType.setImageResource(R.drawable.icon_file_ppt);
				break;
			default:
		}
		// The download layout's button is relabelled "删除文件" on each bind.
		holder.tvDownload.setText("删除文件");
		// The listener gets the bean and the position from this bind. After removing an item,
		// notify the adapter so the remaining rows rebind with their new positions.
		holder.tvDownload.setOnClickListener(v -> {
			if (downloadListener != null) {
				downloadListener.onDelete(bean, position);
			}
		});
	}

	@Override
	public DownloadFileViewHolder newView(Context context, ViewGroup parent, int viewType) {
		return new DownloadFileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_history_download_layout, parent, false));
	}

	public interface OnDownloadListener {

		void onDelete(UploadFileBean bean, int position);

	}

	public static class DownloadFileViewHolder extends RecyclerView.ViewHolder {

		private TextView tvName, tvDownload;

		private ImageView ivType;

		public DownloadFileViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_name);
			ivType = itemView.findViewById(R.id.iv_icon);
			tvDownload = itemView.findViewById(R.id.tv_download);
		}
	}
}
