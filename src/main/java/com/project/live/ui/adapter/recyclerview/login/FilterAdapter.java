/*
 * Keeps its own item lists instead of ArrayAdapter's: getCount, getItem and getView read only from
 * shown, and the filter rebuilds shown from allItems. performFiltering runs on Filter's worker
 * thread and publishResults on the UI thread; publishResults also records the typed text in
 * constraint, which row rendering and later addAll calls use. The filter and addAll both go
 * through match, which copies allItems under lock before testing each item, so clear or addAll on
 * another thread cannot disturb the loop.
 */
package com.project.live.ui.adapter.recyclerview.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Suggestion adapter of an AutoCompleteTextView. The OnItemTextListener decides which items match
 * the typed text, how a row shows (e.g. with the match highlighted) and what text a pick puts into
 * the field; a tap on a row goes to the OnItemClickListener.
 */
public class FilterAdapter<T> extends ArrayAdapter<T> {

    private final String TAG = FilterAdapter.class.getSimpleName();

    private final int resource;
    private final int textViewResourceId;
    /**
     * Guards allItems, which the filter thread reads while the UI thread may add items or clear
     * them.
     */
    private final Object lock = new Object();
    /**
     * Every item; shown holds those matching the last typed text.
     */
    private final List<T> allItems = new ArrayList<>();
    /**
     * After construction shown is only ever replaced by a new list and never edited in place.
     */
    private List<T> shown = new ArrayList<>();
    /**
     * Holds the last published text; it is "" before any filtering, and "" matches every item.
     */
    private String constraint = "";
    private OnItemTextListener<T> onItemTextListener;
    private OnItemClickListener<T> onItemClickListener;
    private Filter filter;

    public FilterAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<T> objects) {
        // The objects are not passed to the super constructor, so ArrayAdapter's own list stays
        // empty and all data lives in allItems and shown.
        super(context, resource, textViewResourceId);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        allItems.addAll(objects);
        shown.addAll(objects);
    }

    public void setOnItemTextListener(OnItemTextListener<T> onItemTextListener) {
        this.onItemTextListener = onItemTextListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            allItems.clear();
        }
        shown = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * New items are shown at once if they match the text typed last.
     */
    @Override
    public void addAll(@NonNull Collection<? extends T> collection) {
        synchronized (lock) {
            allItems.addAll(collection);
        }
        // The new items are checked against the last text: with constraint "ab", a new item "abc"
        // is shown and "xyz" is not.
        shown = match(constraint);
        notifyDataSetChanged();
    }

    private List<T> match(String text) {
        List<T> snapshot;
        synchronized (lock) {
            snapshot = new ArrayList<>(allItems);
        }
        List<T> result = new ArrayList<>();
        for (T item : snapshot) {
            // Empty text keeps every item. Without a listener the test is a case-sensitive
            // substring check on toString(), so "Meeting" matches "eet" but not "EET".
            if (text.isEmpty() || (onItemTextListener != null ? onItemTextListener.filterItem(item, text)
                    : String.valueOf(item).contains(text))) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is; the layout must contain textViewResourceId.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView textView = view.findViewById(textViewResourceId);
        T item = getItem(position);
        // The constraint is passed along so the listener can render the matching part differently.
        textView.setText(onItemTextListener != null ? onItemTextListener.ListItemText(item, constraint) : String.valueOf(item));
        // The whole row takes the tap, and the listener gets the item and its index in shown.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, position);
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // One Filter is created lazily and reused for every query.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    // A null query is treated as "" and so returns every item.
                    List<T> list = match(text == null ? "" : text.toString());
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence text, FilterResults results) {
                    constraint = text == null ? "" : text.toString();
                    // Null values become an empty list, so getCount returns 0 instead of failing.
                    shown = results.values == null ? new ArrayList<>() : (List<T>) results.values;
                    // With no matches the data is invalidated instead of being reported as
                    // changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                @SuppressWarnings("unchecked")
                public CharSequence convertResultToString(Object resultValue) {
                    // Without a listener, picking an item puts its toString() into the field.
                    return onItemTextListener != null ? onItemTextListener.selectedItemText((T) resultValue) : String.valueOf(resultValue);
                }
            };
        }
        return filter;
    }

    public interface OnItemTextListener<T> {
        /**
         * The text of a row while constraint is typed.
         */
        CharSequence ListItemText(T item, String constraint);

        /**
         * It is called only for non-empty text; empty text skips it and keeps every item.
         */
        boolean filterItem(T item, String constraint);

        /**
         * The text that picking item puts into the field.
         */
        CharSequence selectedItemText(T item);
    }

    public interface OnItemClickListener<T> {
        /**
         * The position is the item's index in the shown list at the time the row was built.
         */
        void onItemClick(T item, int position);
    }
}
