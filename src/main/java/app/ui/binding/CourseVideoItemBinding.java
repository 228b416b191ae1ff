/*
 * Binds one entry of the full course video list: a root ConstraintLayout with an avatar image and
 * name, review and tips texts. inflate, offered only in its three-argument form, inflates without
 * attaching, optionally adds the root to the parent, and delegates to bind. bind looks up the four
 * ids in order and either returns the populated binding or throws with the resource name of the
 * first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalia.meeting.R;

public final class CourseVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView tipsText;

  /**
   * Stores the five references unchecked; only bind confirms they exist.
   */
  public CourseVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView reviewText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.reviewText = reviewText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the item root that bind casts.
    View root = inflater.inflate(R.layout.item_course_video_all_layout, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attach is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // Checks run iv_avatar, tv_name, tv_review, tv_tips. A null result at any step skips the
    // constructor and the later lookups.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView reviewText = rootView.findViewById(id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, as getRoot declares, or this cast throws a
      // ClassCastException.
      return new CourseVideoItemBinding((ConstraintLayout) rootView, avatarImage, nameText,
          reviewText, tipsText);
    }
    // For example, when tv_review alone is missing, the first two checks pass and the message
    // carries tv_review's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
