/*
 * Lists room role entries by user name and shows a check mark only on entries whose check flag is
 * set. Rows are inflated from one layout and rebound from each bean's flag, so the mark always
 * follows the data rather than state left in a recycled row.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.RoomRolesBean;
import com.quavalia.meeting.R;

public class AssistantAdapter extends BaseRecyclerAdapter<RoomRolesBean, AssistantAdapter.AssistantViewHolder> {

    private final String TAG = AssistantAdapter.class.getSimpleName();


    public AssistantAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(AssistantViewHolder holder, int position, RoomRolesBean roomRolesBean) {
        holder.tvTitle.setText(roomRolesBean.getUserName());
        // Both branches set visibility because rows are recycled; without the else branch a row
        // would keep the mark from an entry bound earlier. INVISIBLE keeps the mark's space, so
        // names stay aligned whether or not they are checked.
        if (roomRolesBean.isCheck()) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        }else {
            holder.ivChecked.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public AssistantViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new AssistantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_assistant_list_layout, viewGroup, false));
    }


    public static class AssistantViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivChecked;

        public AssistantViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivChecked = itemView.findViewById(R.id.iv_check);
        }

    }

}
