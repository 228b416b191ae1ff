/*
 * Gives typed access to the views of the material-select screen layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child by id and
 * constructs the binding, and it can also be called on a tree inflated elsewhere. Every field is
 * final and set once by the constructor, so an instance stays tied to the one tree it was built
 * from.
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

import com.donkingliang.labels.LabelsView;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class ActivityMaterialSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleView ctTitle;

    @NonNull
    public final LabelsView lvType;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    public ActivityMaterialSelectBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleView ctTitle, @NonNull LabelsView lvType,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlLayout) {
        this.rootView = rootView;
        this.ctTitle = ctTitle;
        this.lvType = lvType;
        this.rvList = rvList;
        this.srlLayout = srlLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent, while the add happens below. parent must be non-null when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.activity_material_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if ct_title is
        // found but lv_type is not, id holds R.id.lv_type when the block exits.
        missingId: {
            id = R.id.ct_title;
            CommonTitleView ctTitle = rootView.findViewById(id);
            if (ctTitle == null) {
                break missingId;
            }

            id = R.id.lv_type;
            LabelsView lvType = rootView.findViewById(id);
            if (lvType == null) {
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

            // The cast requires the layout root to be a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new ActivityMaterialSelectBinding((LinearLayout) rootView, ctTitle, lvType,
                    rvList, srlLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
