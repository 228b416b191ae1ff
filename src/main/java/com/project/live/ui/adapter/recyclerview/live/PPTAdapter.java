/*
 * Shows a list of PPT entries, one row per PPTBean, putting only the bean's name into the tv_title
 * view of item_ppt_list_layout.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import com.project.live.ui.bean.PPTBean;
import com.quavalia.meeting.R;

public class PPTAdapter extends BaseRecyclerAdapter<PPTBean, PPTAdapter.PPTViewHolder> {
    private final String TAG = PPTAdapter.class.getSimpleName();


    public PPTAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(PPTViewHolder holder, int position, PPTBean bean) {
        // The title text is the only thing set on each bind, so a recycled row keeps no other
        // state from its previous bean.
        holder.tvTitle.setText(bean.getPptName());
    }

    @Override
    public PPTViewHolder newView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new PPTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ppt_list_layout, parent, false));
    }

    public static class PPTViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public PPTViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);

        }
    }

}
