/*
 * Gives typed access to the views of the message-forwarding dialog layout, a FrameLayout holding a
 * list and four text views. inflate creates the tree and hands its root to bind. bind looks up the
 * five required children in order and constructs the binding, and it also accepts a tree inflated
 * elsewhere. Fields are final and assigned once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class DialogTransmitMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvHint;

    public DialogTransmitMessageBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvContact,
            @NonNull TextView tvGroup, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvCancel = tvCancel;
        this.tvContact = tvContact;
        this.tvGroup = tvGroup;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTransmitMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTransmitMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the addView call below. attachToParent set to true requires a
        // non-null parent.
        final View root = inflater.inflate(R.layout.dialog_transmit_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransmitMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // With five lookups, if rv_list, tv_cancel and tv_contact are present but tv_group is
        // absent, id ends as R.id.tv_group and tv_hint is not searched.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_group;
            TextView tvGroup = rootView.findViewById(id);
            if (tvGroup == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only after all five views were found. The cast requires a FrameLayout root.
            return new DialogTransmitMessageBinding((FrameLayout) rootView, rvList, tvCancel,
                    tvContact, tvGroup, tvHint);
        }
        // Only the first missing view is reported, named through its resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
