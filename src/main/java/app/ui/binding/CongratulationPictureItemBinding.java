/*
 * Binds one congratulation picture list entry: a root ConstraintLayout holding a single ImageView,
 * taken from the id iv_avatar. The three-argument inflate is the only factory besides bind. It
 * inflates without attaching, optionally adds the root to the parent, and delegates to bind. bind
 * either returns the binding or throws with the id's resource name when the image view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavalia.meeting.R;

public final class CongratulationPictureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Stores both references unchecked.
   */
  public CongratulationPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root itself.
    View root = inflater.inflate(R.layout.item_congratulation_material_picture_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attach is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationPictureItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only failure case is iv_avatar being absent, and that is always
    // the id the message reports.
    missingId: {
      id = R.id.iv_avatar;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new CongratulationPictureItemBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
