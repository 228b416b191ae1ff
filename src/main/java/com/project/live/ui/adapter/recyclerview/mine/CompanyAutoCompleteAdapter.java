/*
 * Lists company-name suggestions and colours the part of each name that matches the typed prefix.
 * The caller stores the prefix with setPrefix and refreshes; bindView then looks for the prefix in
 * each name and wraps that range in a colour span built by setTextColor. clear empties the
 * suggestions and resets the prefix together, so a later list is not highlighted with the old
 * prefix.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import com.quavalia.meeting.R;

public class CompanyAutoCompleteAdapter extends BaseRecyclerAdapter<String, CompanyAutoCompleteAdapter.AutoCompleteViewHolder> {

    private final String TAG = CompanyAutoCompleteAdapter.class.getSimpleName();
    /**
     * Null until set; a null or empty prefix turns off highlighting.
     */
    private String prefix;

    public CompanyAutoCompleteAdapter(Context context) {
        super(context);
    }

    public static class AutoCompleteViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public AutoCompleteViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public void clear() {
        // This method makes no notify call itself, so the caller must refresh the view after
        // clearing.
        getList().clear();
        prefix = "";
    }

    public void setPrefix(String prefix) {
        // Only stores the prefix; rows already bound keep their old highlight until they are bound
        // again.
        this.prefix = prefix;
    }

    public SpannableString setTextColor(String text, int start, int end, @ColorInt int colorId) {
        // Applies one foreground span over [start, end), exclusive at both ends so text inserted
        // at either edge does not take the colour; colorId is a colour value, not a resource id.
        SpannableString mySpannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(colorId);
        mySpannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mySpannableString;
    }

    @Override
    public void bindView(AutoCompleteViewHolder autoCompleteViewHolder, int position, String item) {
        // Plain text is set first; it is coloured only when the prefix is non-empty and found. An exact match is tried first,
        // then a case-insensitive one. For item "Blue Sky" and prefix "sky", the exact search
        // misses, the lowered search matches at 5, and characters 5 to 8 are coloured.
        autoCompleteViewHolder.tvName.setText(item);
        if (!TextUtils.isEmpty(prefix) && prefix.length() > 0) {
            int start = item.indexOf(prefix);
            if (start == -1) start = item.toLowerCase().indexOf(prefix.toLowerCase()); //忽略大小写再匹配
            if (start > -1) {
                autoCompleteViewHolder.tvName.setText(setTextColor(item, start, start + prefix.length(), Color.parseColor("#006AFE")));
            }
        }
    }

    @Override
    public AutoCompleteViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new AutoCompleteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_auto_complete_layout, viewGroup, false));
    }
}
