/*
 * Shows one row per PPTBean with its name and a download button, and passes a button tap to the
 * listener set through setDownloadListener. The adapter does not download anything itself. The
 * listener gets the bean and the row position captured when the row was bound.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.PPTBean;
import com.quavalia.meeting.R;

public class DownloadFileAdapter extends BaseRecyclerAdapter<PPTBean, DownloadFileAdapter.DownloadFileViewHolder> {
    private final String TAG = DownloadFileAdapter.class.getSimpleName();
    /**
     * Null until setDownloadListener is called, and a tap before then does nothing.
     */
    private OnDownloadListener downloadListener;

    public DownloadFileAdapter(Context context) {
        super(context);
    }

    public void setDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void bindView(DownloadFileViewHolder holder, int position, PPTBean bean) {
        holder.tvName.setText(bean.getPptName());
        String keyName = bean.getPptName();
        // Takes everything from the last dot onward, so "deck.pptx" gives ".pptx", and a name with
        // no dot gives no extension.
        String fileExt = keyName.lastIndexOf(".") >= 0 ? keyName.substring(keyName.lastIndexOf(".")) : "";

        // Set again on every bind so that a recycled holder reports its current bean and position,
        // not the ones it showed before.
        holder.tvDownload.setOnClickListener(view -> {
            if (downloadListener != null) {
                downloadListener.onDownload(bean, position);
            }
        });

        holder.tvDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public DownloadFileViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new DownloadFileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_history_download_layout, parent, false));
    }

    public interface OnDownloadListener {
        void onDownload(PPTBean bean, int position);
    }

    public static class DownloadFileViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivType;
        private TextView tvDownload;

        public DownloadFileViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivType = itemView.findViewById(R.id.iv_icon);
            tvDownload = itemView.findViewById(R.id.tv_download);
        }
    }
}
