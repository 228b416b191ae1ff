/*
 * Gives typed access to the course-collection fragment layout: a LinearLayout root with a
 * RecyclerView and a SmartRefreshLayout inside. The single inflate entry builds the tree and
 * delegates to bind. bind resolves both children and constructs the binding, or throws with the
 * name of the first one not found. The root and both child fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class FragmentCourseCollectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    public FragmentCourseCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlLayout) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.srlLayout = srlLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true, the explicit addView attaches
        // the root, so parent must be non-null then.
        final View root = inflater.inflate(R.layout.fragment_course_collection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseCollectionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // If rv_list is found but srl_layout is not, id exits the block as R.id.srl_layout.
        missingId: {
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

            // The cast requires a LinearLayout root.
            return new FragmentCourseCollectionBinding((LinearLayout) rootView, rvList, srlLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
