/*
 * Typed view binding for item_ai_record_layout rows, holding five TextViews under a
 * ConstraintLayout root. Only the parent-taking inflate exists. bind fetches tv_des, tv_number,
 * tv_time, tv_total and tv_type in order and fails on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

public final class AiRecordItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView desView;

  public final TextView numberView;

  public final TextView timeView;

  public final TextView totalView;

  public final TextView typeView;

  public AiRecordItemBinding(ConstraintLayout rootView, TextView desView,
      TextView numberView, TextView timeView, TextView totalView,
      TextView typeView) {
    this.rootView = rootView;
    this.desView = desView;
    this.numberView = numberView;
    this.timeView = timeView;
    this.totalView = totalView;
    this.typeView = typeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AiRecordItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built, while the view itself stays
    // unattached unless attachment is requested.
    View root = inflater.inflate(R.layout.item_ai_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiRecordItemBinding bind(View rootView) {
    // Updated before each lookup, so the error reports the exact id that failed.
    int id;
    missingId: {
      id = R.id.tv_des;
      TextView desView = rootView.findViewById(id);
      if (desView == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberView = rootView.findViewById(id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView totalView = rootView.findViewById(id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeView = rootView.findViewById(id);
      if (typeView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, and all five lookups have passed by this point.
      return new AiRecordItemBinding((ConstraintLayout) rootView, desView, numberView, timeView,
          totalView, typeView);
    }
    // A failure at tv_total, for example, means three views were found, and the message names
    // tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
