/*
 * Binds one congratulation music list entry: a root ConstraintLayout with name, selected and time
 * texts. It offers only the three-argument inflate, which inflates the item layout without
 * attaching, optionally adds it to the parent, and then calls bind. bind resolves the three text
 * views in order and throws a NullPointerException naming the first one not found.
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

import com.quavalia.meeting.R;

public final class CongratulationMusicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final TextView timeText;

  /**
   * Takes the four references as given; only bind guarantees they are present.
   */
  public CongratulationMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView selectedText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.selectedText = selectedText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation, so the result is the item root and attaching, if
    // wanted, happens explicitly next.
    View root = inflater.inflate(R.layout.item_congratulation_material_music_layout, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationMusicItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // Lookups run tv_name, tv_selected, tv_time. The first null one jumps past the constructor to
    // the throw.
    missingId: {
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView selectedText = rootView.findViewById(id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type, or this cast throws a
      // ClassCastException.
      return new CongratulationMusicItemBinding((ConstraintLayout) rootView, nameText,
          selectedText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
