/*
 * Gives typed access to the views of R.layout.activity_live_music_layout: the title bar, the
 * playback buttons, a track list, a progress seek bar with its start and end time labels, and a
 * vertical volume seek bar with its wrapper. Both inflate overloads end in bind; the one-argument
 * form passes a null parent and no attachment. bind resolves 13 child ids in a fixed order,
 * returning a populated binding or throwing with the first missing id. It looks up the same ids,
 * in the same order and with the same types, as MarketMeetingMusicBinding, which differs only in
 * the layout it inflates.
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

public final class LiveMusicBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is the object bind received, cast to ConstraintLayout, and the
   * one getRoot returns.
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
   * Both the vertical seek bar and its wrapper are required fields, so the layout must give each
   * of them its own id.
   */
  @NonNull
  public final VerticalSeekBar vsbVolume;

  @NonNull
  public final VerticalSeekBarWrapper vswVolume;

  /**
   * Arguments are positional. Five share the AppCompatImageView type and two the TextView type, so
   * a swapped pair compiles but binds the wrong view. bind passes them in field order.
   */
  public LiveMusicBinding(@NonNull ConstraintLayout rootView,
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
  public static LiveMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no parent-derived layout parameters and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only reads layout parameters from parent. Attaching
    // happens below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves the block with id naming the lookup that failed. The constructor call at
    // the end is reached only when every lookup found its view.
    missingId: {
      // Lookup order decides what is reported. For example, if iv_pre and sb_progress are both
      // missing, the error names iv_pre, the sixth lookup, and sb_progress is never searched.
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
      // The generic findViewById result is assigned to the declared type. A view of another class
      // under this id therefore throws ClassCastException here, not the missing-view error.
      VerticalSeekBar vsbVolume = rootView.findViewById(id);
      if (vsbVolume == null) {
        break missingId;
      }

      id = R.id.vsw_volume;
      VerticalSeekBarWrapper vswVolume = rootView.findViewById(id);
      if (vswVolume == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of any other class throws ClassCastException even
      // when all 13 children were present.
      return new LiveMusicBinding((ConstraintLayout) rootView, clControl, ctTitle, ivNext, ivPlay,
          ivPlayStyle, ivPre, ivVoiceVolume, rvList, sbProgress, tvEndTime, tvStartTime, vsbVolume,
          vswVolume);
    }
    // getResourceName gives the id's package:type/entry name for the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
