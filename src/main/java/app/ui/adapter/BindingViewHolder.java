package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {

    private static final String TAG = BindingViewHolder.class.getSimpleName();
    private T binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Uses binding.getRoot() as the item view. The View-only constructor leaves binding null, so
     * getBinding then returns null.
     */
    public BindingViewHolder(T binding) {
        this(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
