/*
 * Binds one course play record list entry: a root ConstraintLayout with an avatar image and
 * subtitle, time, tips and title texts. The three-argument inflate inflates the item layout
 * unattached, optionally adds it to a parent, then hands it to bind. bind resolves the five
 * children in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the first id it failed to find.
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

public final class CoursePlayRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the six references without checking them; bind is what guarantees they are non-null.
   */
  public CoursePlayRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView subTitleText,
      @NonNull TextView timeText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.subTitleText = subTitleText;
    this.timeText = timeText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation, so the root comes back unattached even when a parent is
    // supplied for layout params.
    View root = inflater.inflate(R.layout.item_course_play_record_layout, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayRecordItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // The lookups go iv_avatar, tv_sub_title, tv_time, tv_tips, tv_title, and the first null one
    // leaves the block.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new CoursePlayRecordItemBinding((ConstraintLayout) rootView, avatarImage,
          subTitleText, timeText, tipsText, titleText);
    }
    // Example: if tv_tips and tv_title were both missing, the fourth lookup fails first, so the
    // message names tv_tips and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
