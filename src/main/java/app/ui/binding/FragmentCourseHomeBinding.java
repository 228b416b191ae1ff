/*
 * Gives typed access to the course-home fragment layout, a LinearLayout root holding a
 * RecyclerView and a SmartRefreshLayout. inflate builds the view tree and calls bind, which finds
 * both children by id and passes them with the root to the constructor. bind also works on a tree
 * built elsewhere. The binding's references are final and fixed at construction.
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
public final class FragmentCourseHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    public FragmentCourseHomeBinding(@NonNull LinearLayout rootView,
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
    public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater only uses parent for layout params. Attachment happens
        // below and needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_course_home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // A missing rv_list is reported even if srl_layout is also missing, because rv_list is
        // checked first.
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

            // The cast requires the root to be a LinearLayout.
            return new FragmentCourseHomeBinding((LinearLayout) rootView, rvList, srlLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
