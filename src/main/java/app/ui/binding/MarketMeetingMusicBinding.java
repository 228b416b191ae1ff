/*
 * Gives typed access to the views of R.layout.activity_market_meeting_music: the title bar, the
 * playback buttons, a list, a progress seek bar with start and end time labels, and a vertical
 * volume seek bar inside its wrapper. Both inflate overloads finish in bind; the one-argument form
 * supplies a null parent and no attachment. bind looks up 13 child ids in a fixed order and either
 * returns a fully populated binding or throws with the first missing id. The ids, types and order
 * match LiveMusicBinding exactly, so the two layouts must each provide the same set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public final class MarketMeetingMusicBinding implements ViewBinding {
  /**
   * The outermost view, received by bind and cast to ConstraintLayout. getRoot returns this same
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final CommonTitleView ctTitle;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayStyle;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivVoiceVolume;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatSeekBar sbProgress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The seek bar and its wrapper are separate required fields, each needing its own id in the
   * layout.
   */
  @NonNull
  public final VerticalSeekBar vsbVolume;

  @NonNull
  public final VerticalSeekBarWrapper vswVolume;

  /**
   * Arguments are positional and follow field order. Several share the AppCompatImageView and
   * TextView types, so a swapped pair compiles silently and binds the wrong view.
   */
  public MarketMeetingMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull CommonTitleView ctTitle,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPlayStyle, @NonNull AppCompatImageView ivPre,
      @NonNull AppCompatImageView ivVoiceVolume, @NonNull RecyclerView rvList,
      @NonNull AppCompatSeekBar sbProgress, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull VerticalSeekBar vsbVolume,
      @NonNull VerticalSeekBarWrapper vswVolume) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.ctTitle = ctTitle;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayStyle = ivPlayStyle;
    this.ivPre = ivPre;
    this.ivVoiceVolume = ivVoiceVolume;
    this.rvList = rvList;
    this.sbProgress = sbProgress;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vsbVolume = vsbVolume;
    this.vswVolume = vswVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketMeetingMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent. The root then gets no parent-derived layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketMeetingMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as a source of layout parameters only. When attachToParent is
    // true the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_market_meeting_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketMeetingMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any lookup skips the constructor call and goes to the error lines with id set
    // to the failed lookup.
    missingId: {
      // Lookup order fixes which id is named. For example, if ct_title and tv_end_time are both
      // missing, ct_title, the second lookup, is reported and tv_end_time is never searched.
      id = R.id.cl_control;
      ConstraintLayout clControl = rootView.findViewById(id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.ct_title;
      CommonTitleView ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_style;
      AppCompatImageView ivPlayStyle = rootView.findViewById(id);
      if (ivPlayStyle == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      AppCompatImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_voice_volume;
      AppCompatImageView ivVoiceVolume = rootView.findViewById(id);
      if (ivVoiceVolume == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.vsb_volume;
      // Assigning the generic result to a declared type means a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      VerticalSeekBar vsbVolume = rootView.findViewById(id);
      if (vsbVolume == null) {
        break missingId;
      }

      id = R.id.vsw_volume;
      VerticalSeekBarWrapper vswVolume = rootView.findViewById(id);
      if (vswVolume == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all 13 lookups succeed.
      return new MarketMeetingMusicBinding((ConstraintLayout) rootView, clControl, ctTitle, ivNext,
          ivPlay, ivPlayStyle, ivPre, ivVoiceVolume, rvList, sbProgress, tvEndTime, tvStartTime,
          vsbVolume, vswVolume);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is raised as a NullPointerException, so a caller catching by type must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
