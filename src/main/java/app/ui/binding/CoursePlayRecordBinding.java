/*
 * Binds four views of layout activity_course_play_record_layout (a title view, a RecyclerView, a
 * SmartRefreshLayout and a TextView) under a LinearLayout root. Inflation goes through bind, which
 * fills every field or throws, so the fields of a binding returned by bind need no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class CoursePlayRecordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final CommonTitleView titleView;

    /**
     * Parameters are ordered title, list, refresh layout, text, unlike the field declarations; the
     * call at the end of bind follows this order.
     */
    public CoursePlayRecordBinding(LinearLayout rootView, CommonTitleView titleView, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView emptyText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CoursePlayRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoursePlayRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching. When attachToParent is true, the root is added to
        // parent afterwards, before bind runs.
        View root = inflater.inflate(R.layout.activity_course_play_record_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoursePlayRecordBinding bind(View rootView) {
        // id tracks the view being looked up, so the final exception names the first missing one.
        // For example, if only tv_empty is absent, the three earlier lookups succeed and the
        // message names tv_empty.
        int id = R.id.ct_title;
        CommonTitleView titleView = rootView.findViewById(R.id.ct_title);
        if (titleView != null) {
            id = R.id.rv_list;
            RecyclerView listView = rootView.findViewById(R.id.rv_list);
            if (listView != null) {
                id = R.id.srl_layout;
                SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.srl_layout);
                if (refreshLayout != null) {
                    id = R.id.tv_empty;
                    TextView emptyText = rootView.findViewById(R.id.tv_empty);
                    if (emptyText != null) {
                        return new CoursePlayRecordBinding((LinearLayout) rootView, titleView, listView, refreshLayout, emptyText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
