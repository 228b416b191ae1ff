/*
 * Gives typed access to the course-catalogue fragment layout, a ConstraintLayout holding a
 * RecyclerView and a SmartRefreshLayout. Only the three-argument inflate exists, so callers always
 * pass a parent, possibly null, and an attach flag. It inflates the tree and then calls bind,
 * which finds both children or throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class FragmentCourseCatalogueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    public FragmentCourseCatalogueBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlLayout) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.srlLayout = srlLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params for that container without attaching it. The
        // add below is the only attach and requires a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_course_catalogue_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseCatalogueBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // rv_list is checked first, so when both views are absent the exception names rv_list.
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

            // The cast expects the root to be a ConstraintLayout.
            return new FragmentCourseCatalogueBinding((ConstraintLayout) rootView, rvList,
                    srlLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
