/*
 * Typed view binding for activity_ai_record_layout, exposing a title, a two-line menu, a list, a
 * SmartRefreshLayout and an empty-state text. inflate creates the layout and passes it to bind,
 * which checks ct_title, hm_time, rv_list, srl_layout and tv_empty in that order and throws on the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuTwoLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class AiRecordBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final CommonTitleView titleView;

  public final HorizontalMenuTwoLineLayout menuView;

  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView emptyView;

  public AiRecordBinding(LinearLayout rootView, CommonTitleView titleView,
      HorizontalMenuTwoLineLayout menuView, RecyclerView listView,
      SmartRefreshLayout refreshLayout, TextView emptyView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.menuView = menuView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AiRecordBinding inflate(LayoutInflater inflater) {
    // Overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AiRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation, and the optional addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiRecordBinding bind(View rootView) {
    int id;
    // findViewById searches the whole subtree, so these views may sit at any depth under the root.
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.hm_time;
      HorizontalMenuTwoLineLayout menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        // Breaking here skips the constructor, and id still holds srl_layout for the error.
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException instead
      // of the missing-view error.
      return new AiRecordBinding((LinearLayout) rootView, titleView, menuView, listView,
          refreshLayout, emptyView);
    }
    // Turns the numeric id into its resource name, such as a package-qualified id/tv_empty, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
