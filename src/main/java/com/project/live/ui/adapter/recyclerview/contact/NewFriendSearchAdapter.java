/*
 * Shows user search results. Each row has an apply button styled by the bean's state, and an
 * optional multi-select mode adds a checkbox to each row. The per-bean state switch runs first.
 * The adapter-wide type then overrides visibility, and the own-account check runs last and can
 * hide the apply button whatever came before. Selection lives in the list's beans: clicking the
 * checkbox, or the row in type 1, stores the state and then notifies OnCheckListener.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.NewFriendSearchBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import settings.UserPrefs;

public class NewFriendSearchAdapter extends BaseRecyclerAdapter<NewFriendSearchBean, NewFriendSearchAdapter.NewFriendSearchViewHolder> {

    private final String TAG = NewFriendSearchAdapter.class.getSimpleName();
    private OnActionListener onActionListener;
    private OnCheckListener onCheckListener;
    // 0：显示申请按钮，1：多选模式，其他：隐藏申请按钮
    private int type = 0;

    public NewFriendSearchAdapter(Context context) {
        super(context);
    }

    public NewFriendSearchAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so a mode switch takes effect at once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(NewFriendSearchViewHolder holder, int p, NewFriendSearchBean bean) {
        // The apply button and tvAdd both call add with the same bean and position.
        holder.tvApply.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.add(bean, p);
            }
        });
        // A non-empty alias replaces the user name.
        holder.tvName.setText(TextUtils.isEmpty(bean.getAlias()) ? bean.getUserName() : bean.getAlias());
        holder.tvCompany.setText(bean.getCompanyName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());
        // States 0 and 3 share the blue "apply_add" style. State 1 hides apply and shows the add
        // and reject buttons. State 2 shows a grey "已添加" on white. Any other state keeps the
        // reused holder's look.
        switch (bean.getState()) {
            case 0:
            case 3:
                holder.tvApply.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                holder.tvApply.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.tvApply.setText(ResourceUtils.getString(R.string.apply_add));
                holder.tvApply.setVisibility(View.VISIBLE);
                holder.tvAdd.setVisibility(View.INVISIBLE);
                holder.tvReject.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.tvApply.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                holder.tvApply.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.tvApply.setText("申请中");
                holder.tvApply.setVisibility(View.INVISIBLE);
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvReject.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvApply.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                holder.tvApply.setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
                holder.tvApply.setText("已添加");
                holder.tvApply.setVisibility(View.VISIBLE);
                holder.tvAdd.setVisibility(View.INVISIBLE);
                holder.tvReject.setVisibility(View.INVISIBLE);
                break;
        }
        // This runs after the state switch, so it can undo what the switch did. For example, with
        // state 1 and type 0, apply is made visible again with text "申请中", and add and reject stay
        // visible too.
        if (type == 0) {
            holder.tvApply.setVisibility(View.VISIBLE);
            holder.cbCheck.setVisibility(View.GONE);
        } else if (type == 1) {
            holder.tvApply.setVisibility(View.GONE);
            holder.cbCheck.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.INVISIBLE);
            holder.tvReject.setVisibility(View.INVISIBLE);
        } else {
            holder.tvApply.setVisibility(View.INVISIBLE);
            holder.cbCheck.setVisibility(View.GONE);
        }
        // 判断用户本身，自己不可添加自己为好友
        if (bean.getUserNo().equals(UserPrefs.getInstance().getAccount())) {
            // Runs last, so even type 0 cannot bring back the apply button on the signed-in user's
            // own row.
            holder.tvApply.setVisibility(View.GONE);
        }
        // setChecked does not fire the OnClickListener, so restoring the state on bind sends no
        // callback.
        holder.cbCheck.setChecked(bean.isCheck());
        holder.cbCheck.setOnClickListener(v -> {
            // Stores the new state in the list entry at p before notifying, so the listener sees
            // updated data.
            getList().get(p).setCheck(holder.cbCheck.isChecked());
            if (onCheckListener != null) {
                onCheckListener.onCheck(bean, p, holder.cbCheck.isChecked());
            }
        });
        // performClick toggles the box and runs the checkbox's own click handler, so tapping
        // anywhere on the row selects exactly as tapping the box does.
        if (type == 1) {
            holder.itemView.setOnClickListener(v -> {
                holder.cbCheck.performClick();
            });
        }
        // Reject and add are bound on every row, but they are only visible for state 1 outside
        // type 1.
        holder.tvReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.reject(bean, p);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.add(bean, p);
                }
            }
        });
    }

    @Override
    public NewFriendSearchViewHolder newView(Context context, ViewGroup group, int i) {
        return new NewFriendSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend_search_layout, group, false));
    }

    /**
     * Despite the parameter name, both callbacks receive the row position p.
     */
    public interface OnActionListener {
        void add(NewFriendSearchBean bean, int type);

        void reject(NewFriendSearchBean bean, int type);
    }

    /**
     * checked is the box's state after the click, and it has already been written to the bean.
     */
    public interface OnCheckListener {
        void onCheck(NewFriendSearchBean bean, int postion, boolean checked);
    }

    /**
     * Caches the views of item_new_friend_search_layout. cbCheck is the iv_check view.
     */
    public static class NewFriendSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivAvatar;
        private TextView tvCompany;
        private TextView tvApply;
        private CheckBox cbCheck;
        private TextView tvReject;
        private TextView tvAdd;

        public NewFriendSearchViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvApply = itemView.findViewById(R.id.tv_apply);
            cbCheck = itemView.findViewById(R.id.iv_check);
            tvReject = itemView.findViewById(R.id.tv_reject);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

}
