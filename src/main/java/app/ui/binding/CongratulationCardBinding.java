/*
 * Binds the four views of layout activity_congratulation_card_layout, under a LinearLayout root,
 * to final fields. Both inflate overloads end in bind, which can also be called on a view tree
 * that already exists. bind looks up every view by id and either returns a binding whose fields
 * are all non-null or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class CongratulationCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final CommonTitleView titleView;
    public final LabelsView typeLabels;

    public CongratulationCardBinding(LinearLayout rootView, CommonTitleView titleView, LabelsView typeLabels, RecyclerView listView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.typeLabels = typeLabels;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CongratulationCardBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root gets no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    public static CongratulationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching happens in the addView below, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.activity_congratulation_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CongratulationCardBinding bind(View rootView) {
        // id is set before each lookup so the exception at the end names the first view not found.
        // For example, with ct_title present but lv_type absent, the throw reports lv_type.
        int id = R.id.ct_title;
        CommonTitleView titleView = rootView.findViewById(R.id.ct_title);
        if (titleView != null) {
            id = R.id.lv_type;
            LabelsView typeLabels = rootView.findViewById(R.id.lv_type);
            if (typeLabels != null) {
                id = R.id.rv_list;
                RecyclerView listView = rootView.findViewById(R.id.rv_list);
                if (listView != null) {
                    id = R.id.srl_layout;
                    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.srl_layout);
                    if (refreshLayout != null) {
                        return new CongratulationCardBinding((LinearLayout) rootView, titleView, typeLabels, listView, refreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
