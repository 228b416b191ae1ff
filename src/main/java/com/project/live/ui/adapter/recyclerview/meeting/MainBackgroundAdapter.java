/*
 * Shows selectable background pictures as rows, each with a rounded thumbnail, a name and a status
 * label drawn from the bean's check flag. The adapter never changes that flag itself, so a
 * selection changes by updating the beans and notifying the adapter.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.MainBackgroundBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;

public class MainBackgroundAdapter extends BaseRecyclerAdapter<MainBackgroundBean, MainBackgroundAdapter.MainBackgroundViewHolder> {
    private final String TAG = MainBackgroundAdapter.class.getSimpleName();

    public MainBackgroundAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MainBackgroundViewHolder holder, int pos, MainBackgroundBean data) {
        // The thumbnail is loaded from the picture URL with a 6dp corner radius.
        ImageLoader.getInstance().loadCornerImage(holder.ivAvatar, data.getPictureUrl(), DensityUtils.dp2px(6.0F));
        holder.tvName.setText(data.getPictureName());

        // A checked row shows the check mark and a blue stroked label with the has_selected text.
        // An unchecked row hides the mark but keeps its space, and shows a grey label with the
        // user_now text. Both branches set every label property, so a recycled holder never keeps
        // the other state.
        if (data.isCheck()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.tvStatus.setBackgroundResource(R.drawable.bg_f0faff_corner_14dp_stroke);
            holder.tvStatus.setText(R.string.has_selected);
            holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_3796FC));
        } else {
            holder.ivCheck.setVisibility(View.INVISIBLE);
            holder.tvStatus.setBackgroundResource(R.drawable.bg_f2f2f5_corner_14dp);
            holder.tvStatus.setText(R.string.user_now);
            holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_747577));
        }
    }

    @Override
    public MainBackgroundViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MainBackgroundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_background_layout, parent, false));
    }

    /**
     * Looks up the row's four views once per holder.
     */
    public static class MainBackgroundViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCheck;
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvStatus;

        public MainBackgroundViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
