/*
 * Shows a list of slide decks, one row per PPTBean, with each row displaying only the deck name.
 * The adapter has no listeners or state of its own.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.PPTBean;
import com.quavalia.meeting.R;

/**
 * PPT列表
 */
public class FastPPTAdapter extends BaseRecyclerAdapter<PPTBean, FastPPTAdapter.PPTViewHolder> {

    private final String TAG = FastPPTAdapter.class.getSimpleName();

    public FastPPTAdapter(Context context) {
        super(context);
    }

    /**
     * Only the title text changes between binds, so a recycled row needs nothing else reset.
     */
    @Override
    public void bindView(PPTViewHolder holder, int position, PPTBean item) {
        holder.tvTitle.setText(item.getPptName());
    }

    @Override
    public PPTViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new PPTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_ppt_list_layout, viewGroup, false));
    }

    /**
     * Holds the single title view, looked up once when the row is inflated.
     */
    public static class PPTViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public PPTViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
