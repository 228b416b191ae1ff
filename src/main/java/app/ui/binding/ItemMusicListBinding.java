/*
 * Gives typed access to a list-item layout rooted in a ConstraintLayout. It holds a loading
 * indicator, two image views, a playing-state container and two text views. inflate builds the
 * item tree and hands its root to bind, which looks up the six required children in a fixed order
 * and constructs the binding only when all are present. bind can also run on a tree inflated
 * elsewhere. Fields are final and fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class ItemMusicListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView avlLoading;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayoutCompat llPlaying;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    public ItemMusicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AVLoadingIndicatorView avlLoading, @NonNull ShapeableImageView ivAvatar,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llPlaying,
            @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.avlLoading = avlLoading;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.llPlaying = llPlaying;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for layout params. Attaching is the explicit step below
        // and requires a non-null parent.
        final View root = inflater.inflate(R.layout.item_music_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Lookups stop at the first null. If avl_loading, iv_avatar and iv_icon are found but
        // ll_playing is not, id ends as R.id.ll_playing and the two text views are never searched.
        // A view with a matching id but a different class throws a ClassCastException at its
        // assignment instead.
        missingId: {
            id = R.id.avl_loading;
            AVLoadingIndicatorView avlLoading = rootView.findViewById(id);
            if (avlLoading == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_playing;
            LinearLayoutCompat llPlaying = rootView.findViewById(id);
            if (llPlaying == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // All six views are present here. The cast requires a ConstraintLayout root.
            return new ItemMusicListBinding((ConstraintLayout) rootView, avlLoading, ivAvatar,
                    ivIcon, llPlaying, tvName, tvTime);
        }
        // Names only the first missing view, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
