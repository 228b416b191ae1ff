/*
 * Gives typed access to a list-item layout with a LinearLayout root and two TextViews. inflate
 * creates the item tree, attaches it if asked, and hands the root to bind. bind finds both text
 * views or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class ItemAiBuyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvAi;

    @NonNull
    public final TextView tvPrice;

    public ItemAiBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAi,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.tvAi = tvAi;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the add below does when asked, which needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.item_ai_buy_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiBuyBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // If tv_ai is found but tv_price is missing, id exits as R.id.tv_price. If tv_ai is
        // missing, tv_price is never checked.
        missingId: {
            id = R.id.tv_ai;
            TextView tvAi = rootView.findViewById(id);
            if (tvAi == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // The cast requires the item root to be a LinearLayout.
            return new ItemAiBuyBinding((LinearLayout) rootView, tvAi, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
