/*
 * Binds balance-change records into view-binding rows, showing the change with its sign, the
 * description, the time and the resulting balance. The adapter keeps no state of its own beyond
 * what the base adapter holds.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.AiRecordItemBinding;
import com.project.live.ui.bean.AiRecordBean;

public class AiRecordAdapter extends BaseRecyclerAdapter<AiRecordBean, AiRecordAdapter.AiRecordViewHolder> {
    private final static String TAG = "AiRecordAdapter";

    public AiRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(AiRecordViewHolder holder, int position, AiRecordBean item) {
        // Only change types 2 and 3 write numberView, putting "+" or "-" before the balance
        // change. Type 2 with 5 shows "+5". For any other type numberView shows the balance
        // change without a sign.
        if (item.getChangeType() == 2) {
            holder.getBinding().numberView.setText("+" + item.getChangeBalance());
        }
        else if (item.getChangeType() == 3) {
            holder.getBinding().numberView.setText("-" + item.getChangeBalance());
        } else {
            // Concatenating with an empty string turns whatever getChangeBalance returns into text
            // before it reaches setText.
            holder.getBinding().numberView.setText("" + item.getChangeBalance());
        }
        holder.getBinding().typeView.setText(item.getContent());
        holder.getBinding().timeView.setText(item.getCreateTime());
        // The resulting balance follows a fixed label and one space; a balance of 30 renders as
        // the label, then " 30".
        holder.getBinding().totalView.setText("艾豆余额 " + item.getNowBalance());

    }

    @Override
    public AiRecordViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        // The binding is inflated with attachToRoot false, so the RecyclerView attaches the row
        // itself.
        return new AiRecordViewHolder(AiRecordItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    public class AiRecordViewHolder extends BindingViewHolder<AiRecordItemBinding> {

        public AiRecordViewHolder(AiRecordItemBinding binding) {
            super(binding);
        }
    }
}
