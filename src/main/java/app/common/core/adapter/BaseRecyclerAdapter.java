/*
 * Keeps the adapter's rows in list and maps RecyclerView's create and bind calls onto newView and
 * bindView, which subclasses supply. Each change method edits list and then sends the matching
 * notify call, so list should only change through them or be followed by a notify.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.listener.ItemClickListener;

/**
 * Holds the items of a list, makes each row through newView and fills it through bindView, and
 * reports a tap on a row to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> list = new ArrayList<>();
    protected ItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract VH newView(Context context, ViewGroup parent, int viewType);

    public abstract void bindView(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent's context rather than the one stored at construction.
        return newView(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T item = getItem(position);
        // The listener is set at each bind but reads the position at tap time, so a row shifted by
        // later inserts or removals reports its current item. A tap while the position is
        // NO_POSITION is ignored.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(current, getItem(current));
            }
        });
        bindView(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Null past the list: adapters that add header rows count them in getItemCount.
     */
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setCollection(List<T> collection) {
        list.clear();
        // A null collection just clears the list.
        if (collection != null) list.addAll(collection);
        notifyDataSetChanged();
    }

    public void addCollection(List<T> collection) {
        // A null or empty collection adds nothing and sends no notify.
        if (collection == null || collection.isEmpty()) return;
        int start = list.size();
        list.addAll(collection);
        // Example: with 5 items, adding 3 inserts rows 5 through 7.
        notifyItemRangeInserted(start, collection.size());
    }

    public void add(T item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void add(T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions refresh. For example, removing
        // row 2 of 6 leaves 5 items and rebinds 3 rows, 2 to 4.
        notifyItemRangeChanged(position, list.size() - position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
