/*
 * Gives typed access to the views of the course-video comment dialog layout, rooted in a
 * FrameLayout that holds a refreshable list and an input row. Both inflate overloads produce the
 * view tree and pass its root to bind. bind checks the seven required children in sequence and
 * constructs the instance only when all are present. Because the fields are final and set once, a
 * binding always refers to the tree given to bind.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class DialogCourseVideoCommentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etComment;

    /**
     * Typed as LinearLayoutCompat, so the view with id ll_input must be that class or a subclass
     * of it.
     */
    @NonNull
    public final LinearLayoutCompat llInput;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleSub;

    public DialogCourseVideoCommentBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etComment, @NonNull LinearLayoutCompat llInput,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlLayout,
            @NonNull TextView tvPublish, @NonNull TextView tvTitle, @NonNull TextView tvTitleSub) {
        this.rootView = rootView;
        this.etComment = etComment;
        this.llInput = llInput;
        this.rvList = rvList;
        this.srlLayout = srlLayout;
        this.tvPublish = tvPublish;
        this.tvTitle = tvTitle;
        this.tvTitleSub = tvTitleSub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCourseVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCourseVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching happens only in the branch below, which
        // needs parent to be non-null.
        final View root = inflater.inflate(R.layout.dialog_course_video_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCourseVideoCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Checks stop at the first null. For example, if et_comment, ll_input and rv_list exist
        // but srl_layout does not, id is left as R.id.srl_layout, and tv_publish, tv_title and
        // tv_title_sub are never searched for.
        missingId: {
            id = R.id.et_comment;
            EditText etComment = rootView.findViewById(id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayoutCompat llInput = rootView.findViewById(id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.srl_layout;
            SmartRefreshLayout srlLayout = rootView.findViewById(id);
            if (srlLayout == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView tvPublish = rootView.findViewById(id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            TextView tvTitleSub = rootView.findViewById(id);
            if (tvTitleSub == null) {
                break missingId;
            }

            // All seven views are non-null at this point. The cast expects a FrameLayout root.
            return new DialogCourseVideoCommentBinding((FrameLayout) rootView, etComment, llInput,
                    rvList, srlLayout, tvPublish, tvTitle, tvTitleSub);
        }
        // The name comes from the id still held after the block, so the message points only at the
        // first missing view, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
