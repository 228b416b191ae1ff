/*
 * Typed view binding for item_chat_collection_layout rows. bind treats the root itself as the
 * content layout, then resolves fl_des, iv_image, tv_name and tv_text in order. It returns the
 * bundle only when all four exist and otherwise throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

public final class ChatCollectionItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * rootView and contentLayout refer to the same ConstraintLayout object.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final FrameLayout desContainer;

  public final ImageView imageView;

  public final TextView nameView;

  public final TextView textView;

  public ChatCollectionItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, FrameLayout desContainer,
      ImageView imageView, TextView nameView, TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.desContainer = desContainer;
    this.imageView = imageView;
    this.nameView = nameView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatCollectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the row is attached only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_chat_collection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatCollectionItemBinding bind(View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // before any id is checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Holds the id being tried, so after a break it is the one reported.
    int id;
    missingId: {
      id = R.id.fl_des;
      FrameLayout desContainer = rootView.findViewById(id);
      if (desContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // All four views were found, and this second root cast succeeds because the first one did.
      return new ChatCollectionItemBinding((ConstraintLayout) rootView, contentLayout, desContainer,
          imageView, nameView, textView);
    }
    // If iv_image is missing, fl_des was found and the message ends with id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
