/*
 * Shows a checkable list of ControlMessageBean names, drawing a checked or unchecked icon at the
 * left of each name according to isCheck. The caller may supply both icons through the setters
 * before binding. Otherwise bindView loads the default mipmap icon the first time a row needs it
 * and keeps it in a field, so all rows in the same state share one Drawable instance.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.common2.BitmapUtils;
import app.common.core.adapter.BaseRecyclerAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.quavalia.meeting.R;

public class RemindMessageAdapter extends BaseRecyclerAdapter<ControlMessageBean, RemindMessageAdapter.RemindViewHolder> {
    private final String TAG = RemindMessageAdapter.class.getSimpleName();

    /**
     * A drawable set here replaces the default for every later bind; setting null makes the next
     * bind that needs it load the default icon again.
     */
    public void setCheckDrawable(Drawable checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public void setUnCheckDrawable(Drawable unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    private Drawable checkDrawable, unCheckDrawable;

    public RemindMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(RemindViewHolder holder, int position, ControlMessageBean bean) {
        // setCompoundDrawables draws each drawable at its existing bounds, so a supplied or loaded
        // icon must already have bounds set or it shows at zero size.
        if (bean.isCheck()) {
            if (Objects.isNull(checkDrawable)) {
                checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
            }
            holder.tvName.setCompoundDrawables(checkDrawable, null, null, null);
        } else {
            if (Objects.isNull(unCheckDrawable)) {
                unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);
            }
            holder.tvName.setCompoundDrawables(unCheckDrawable, null, null, null);
        }
        // The text is set after the icon; together they fully define the row, so a recycled holder
        // shows nothing from its previous bean.
        holder.tvName.setText(bean.getName());
    }

    @Override
    public RemindViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new RemindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_time_layout, parent, false));
    }

    public static class RemindViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public RemindViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);

        }
    }

}
