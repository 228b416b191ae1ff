/*
 * Binds the chat collection screen layout: a root LinearLayout plus a title, a search box, a
 * SwipeRecyclerView list, a refresh container, an empty-state text and a search button. inflate
 * always inflates without attaching, optionally adds the root to the parent, and then hands it to
 * bind. bind checks the six ids in a fixed order. It either returns a fully populated binding or
 * throws a NullPointerException carrying the resource name of the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quavalia.meeting.R;

public final class ChatCollectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SwipeRecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CornerTextView searchButton;

  /**
   * Assigns the seven references without checking them, so building an instance directly instead
   * of through bind gives up the non-null guarantee on the fields.
   */
  public ChatCollectionBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView titleView,
      @NonNull EditText searchInput, @NonNull SwipeRecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull CornerTextView searchButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.searchInput = searchInput;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not part of any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_collection_layout, parent, false);
    if (attachToParent) {
      // Attaching is a separate step from inflation. A true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCollectionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // Leaving this block early via break is the only route to the throw below. Reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.rv_list;
      SwipeRecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      CornerTextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, which getRoot then returns
      // unchanged.
      return new ChatCollectionBinding((LinearLayout) rootView, titleView, searchInput, listView,
          refreshLayout, emptyText, searchButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example rv_list when the list is the first lookup that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
