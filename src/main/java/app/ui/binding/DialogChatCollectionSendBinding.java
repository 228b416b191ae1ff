/*
 * Gives typed access to the views of the chat-collection-send dialog layout, rooted in a
 * FrameLayout. Inflation flows through inflate into bind. bind resolves the eight required
 * children by id in a fixed sequence and passes them to the constructor, or throws naming the
 * first one it cannot find. A caller holding an already inflated tree can call bind directly.
 * Fields are final and assigned once per instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.project.live.view.SplitAvatarView;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class DialogChatCollectionSendBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etText;

    @NonNull
    public final SplitAvatarView ivAvatar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitleHint;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewDividerVertical;

    public DialogChatCollectionSendBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etText, @NonNull SplitAvatarView ivAvatar,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDes,
            @NonNull TextView tvName, @NonNull TextView tvTitleHint,
            @NonNull View viewDividerVertical) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivAvatar = ivAvatar;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvName = tvName;
        this.tvTitleHint = tvTitleHint;
        this.viewDividerVertical = viewDividerVertical;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatCollectionSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatCollectionSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by the explicit addView below rather than by the inflater.
        // attachToParent set to true needs a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_chat_collection_send_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatCollectionSendBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // If findViewById returns a view of a different class than the local's type, a
        // ClassCastException is thrown before the null check is reached. With eight lookups, if
        // tv_confirm is the only absent view, the first three succeed, id ends as R.id.tv_confirm,
        // and the last four are skipped.
        missingId: {
            id = R.id.et_text;
            EditText etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            SplitAvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title_hint;
            TextView tvTitleHint = rootView.findViewById(id);
            if (tvTitleHint == null) {
                break missingId;
            }

            id = R.id.view_divider_vertical;
            View viewDividerVertical = rootView.findViewById(id);
            if (viewDividerVertical == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. The cast requires the layout
            // root to be a FrameLayout.
            return new DialogChatCollectionSendBinding((FrameLayout) rootView, etText, ivAvatar,
                    tvCancel, tvConfirm, tvDes, tvName, tvTitleHint, viewDividerVertical);
        }
        // Converts the id left over from the block into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
