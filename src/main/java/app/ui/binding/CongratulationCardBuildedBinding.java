/*
 * Binds the built congratulation card screen: a root LinearLayout with a title, a RecyclerView
 * list and a SmartRefreshLayout. inflate turns the layout resource into a view and optionally
 * attaches it before delegating to bind. bind finds the three children in order and throws, naming
 * the first absent id, rather than returning a partly filled binding.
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

import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class CongratulationCardBuildedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the references unchecked; bind is the only place where their presence is verified.
   */
  public CongratulationCardBuildedBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationCardBuildedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratulationCardBuildedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so the returned view is the layout root itself.
    // When a parent is given it still supplies layout params.
    View root = inflater.inflate(R.layout.activity_congratulation_card_builded_layout, parent, false);
    if (attachToParent) {
      // Requesting attach with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationCardBuildedBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // The checks run as ct_title, rv_list, srl_layout. Whichever is first to come back null ends
    // the block, so later ids are not looked up.
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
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
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new CongratulationCardBuildedBinding((LinearLayout) rootView, titleView, listView,
          refreshLayout);
    }
    // For example, a layout lacking srl_layout passes the first two checks and the message then
    // carries srl_layout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
