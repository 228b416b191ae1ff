/*
 * Gives typed access to every required view of R.layout.activity_course_video_play_layout: the
 * title bar, the purchase area, the playback containers, the list and the text views. Either
 * inflate overload produces the view tree and passes its root to bind. The one-argument form
 * forwards a null parent and no attachment. bind resolves 23 child ids in a fixed order. It
 * returns a fully populated binding only when all are present; otherwise it throws with the
 * resource name of the first missing id. After construction the object only exposes its final
 * fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.VideoPlayView;
import com.project.live.view.VoicePlayView;
import com.quavalia.meeting.R;

/**
 * Meets the ViewBinding contract through getRoot. Every view field is public and final, so it is
 * set once by the constructor and can be read directly by callers.
 */
public final class CourseVideoPlayBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind stores the view it was given here after a cast, and
   * getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final FrameLayout flIntroductionBuy;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Declared as a ConstraintLayout, whatever its name suggests. bind assigns the found view to
   * this type, so the layout element must be a ConstraintLayout or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llPlayList;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CornerTextView tvBuyAi;

  @NonNull
  public final CornerTextView tvBuyVip;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any view class under view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final VideoPlayView viewVideoPlay;

  @NonNull
  public final VoicePlayView viewVoicePlay;

  /**
   * Takes the root plus all 23 children in field order. Eleven of the parameters are TextView, so
   * a swapped pair of arguments compiles silently and binds the wrong view to a field. bind passes
   * them in the declared order.
   */
  public CourseVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBuy,
      @NonNull CommonTitleView ctvTitle, @NonNull FrameLayout flIntroductionBuy,
      @NonNull FrameLayout flPlay, @NonNull ImageView ivExpand, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayout llPlayList, @NonNull LinearLayoutCompat llTop,
      @NonNull RecyclerView rvList, @NonNull CornerTextView tvBuyAi,
      @NonNull CornerTextView tvBuyVip, @NonNull TextView tvCollection,
      @NonNull TextView tvComment, @NonNull TextView tvGive, @NonNull TextView tvIntroduction,
      @NonNull TextView tvName, @NonNull TextView tvPlayHint, @NonNull TextView tvPrice,
      @NonNull TextView tvReview, @NonNull TextView tvTime, @NonNull View viewDivider,
      @NonNull VideoPlayView viewVideoPlay, @NonNull VoicePlayView viewVoicePlay) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.ctvTitle = ctvTitle;
    this.flIntroductionBuy = flIntroductionBuy;
    this.flPlay = flPlay;
    this.ivExpand = ivExpand;
    this.llBottom = llBottom;
    this.llPlayList = llPlayList;
    this.llTop = llTop;
    this.rvList = rvList;
    this.tvBuyAi = tvBuyAi;
    this.tvBuyVip = tvBuyVip;
    this.tvCollection = tvCollection;
    this.tvComment = tvComment;
    this.tvGive = tvGive;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
    this.tvPlayHint = tvPlayHint;
    this.tvPrice = tvPrice;
    this.tvReview = tvReview;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
    this.viewVideoPlay = viewVideoPlay;
    this.viewVoicePlay = viewVoicePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout parameters
    // from, and nothing is attached. The caller places getRoot wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that the root can still get
    // layout parameters from parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_course_video_play_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A labeled block rather than nested ifs. Any break skips the constructor call and falls
    // through to the error lines with id still set to the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. Only the
      // first failure is ever seen.
      id = R.id.cl_buy;
      ConstraintLayout clBuy = rootView.findViewById(id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.fl_introduction_buy;
      FrameLayout flIntroductionBuy = rootView.findViewById(id);
      if (flIntroductionBuy == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_play_list;
      LinearLayout llPlayList = rootView.findViewById(id);
      if (llPlayList == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_buy_ai;
      CornerTextView tvBuyAi = rootView.findViewById(id);
      if (tvBuyAi == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      CornerTextView tvBuyVip = rootView.findViewById(id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = rootView.findViewById(id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_hint;
      TextView tvPlayHint = rootView.findViewById(id);
      if (tvPlayHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The two playback views are checked last, so a layout missing one of them is reported only
      // after all 21 earlier children were found.
      id = R.id.view_video_play;
      VideoPlayView viewVideoPlay = rootView.findViewById(id);
      if (viewVideoPlay == null) {
        break missingId;
      }

      id = R.id.view_voice_play;
      VoicePlayView viewVoicePlay = rootView.findViewById(id);
      if (viewVoicePlay == null) {
        break missingId;
      }

      // The root is cast unchecked. A root view of any other class throws ClassCastException here,
      // even though every child lookup succeeded.
      return new CourseVideoPlayBinding((ConstraintLayout) rootView, clBuy, ctvTitle,
          flIntroductionBuy, flPlay, ivExpand, llBottom, llPlayList, llTop, rvList, tvBuyAi, tvBuyVip,
          tvCollection, tvComment, tvGive, tvIntroduction, tvName, tvPlayHint, tvPrice, tvReview,
          tvTime, viewDivider, viewVideoPlay, viewVoicePlay);
    }
    // For example, if ll_top and tv_price are both absent, the lookups stop at ll_top, the eighth
    // one, and tv_price is never searched. getResourceName turns the int id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so callers that catch by type must catch that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
