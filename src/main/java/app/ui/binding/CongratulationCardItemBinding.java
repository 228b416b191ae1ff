/*
 * Typed view binding for item_congratulation_build_card_layout rows, exposing an avatar image,
 * name and time texts, and delete and share views under a ConstraintLayout root. inflate creates
 * the row, and bind resolves iv_avatar, tv_delete, tv_name, tv_share and tv_time in order,
 * throwing on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public final class CongratulationCardItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarView;

  public final CornerTextView deleteView;

  public final TextView nameView;

  public final CornerTextView shareView;

  public final TextView timeView;

  /**
   * Accepts any references; only bind checks that each view exists.
   */
  public CongratulationCardItemBinding(ConstraintLayout rootView,
      ShapeableImageView avatarView, CornerTextView deleteView,
      TextView nameView, CornerTextView shareView, TextView timeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.deleteView = deleteView;
    this.nameView = nameView;
    this.shareView = shareView;
    this.timeView = timeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CongratulationCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the row, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_congratulation_build_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CongratulationCardItemBinding bind(View rootView) {
    // id records the current lookup so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // If the view with this id is not a ShapeableImageView, the assignment throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CornerTextView deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_share;
      CornerTextView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // All five views were found, and the root must be a ConstraintLayout.
      return new CongratulationCardItemBinding((ConstraintLayout) rootView, avatarView, deleteView,
          nameView, shareView, timeView);
    }
    // A row without tv_share, for example, has passed three lookups and reports id/tv_share in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
