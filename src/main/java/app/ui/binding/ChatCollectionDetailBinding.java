/*
 * Binds the chat collection detail screen: a root LinearLayout with a title, a play container, an
 * image, description and time texts, and a VideoPlayView. Instances come from inflate, which
 * inflates the detail layout and delegates to bind, or from bind on an existing view. bind
 * resolves the six ids one after another and stops at the first one that is absent, throwing with
 * that id's resource name. The fields are only references to views inside the root, so they stay
 * tied to that one inflated hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.live.view.CommonTitleView;
import com.project.live.view.VideoPlayView;
import androidx.viewbinding.ViewBinding;
import com.quavalia.meeting.R;

public final class ChatCollectionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FrameLayout playLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final VideoPlayView videoView;

  /**
   * Performs no validation; the guarantee that no field is null comes only from bind.
   */
  public ChatCollectionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull FrameLayout playLayout,
      @NonNull ImageView imageView, @NonNull TextView descText, @NonNull TextView timeText,
      @NonNull VideoPlayView videoView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.playLayout = playLayout;
    this.imageView = imageView;
    this.descText = descText;
    this.timeText = timeText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is always returned on its own
    // and added to the parent only through the explicit call below.
    View root = inflater.inflate(R.layout.activity_chat_collection_detail_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attach is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCollectionDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // The lookups run in the order ct_title, fl_play, iv_image, tv_des, tv_time, view_video_play.
    // The first null one breaks out of the block, so later views are never searched.
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view_video_play;
      VideoPlayView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException even
      // though every child was found.
      return new ChatCollectionDetailBinding((LinearLayout) rootView, titleView, playLayout,
          imageView, descText, timeText, videoView);
    }
    // The id variable still holds the failed lookup. For example, if only tv_time is missing, the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
