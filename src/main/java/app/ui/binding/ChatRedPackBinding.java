/*
 * Binds the red packet screen, whose root is a ConstraintLayout holding a title, three text
 * inputs, two radio buttons and their RadioGroup, a confirm button, a hint text and three plain
 * background views. inflate produces the root without attaching it, optionally adds it to a
 * parent, then passes it to bind. bind searches for all twelve ids in declaration order and
 * constructs the binding only when each one is present. A missing view stops the sequence and
 * raises a NullPointerException whose message holds that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public final class ChatRedPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextInputEditText numberInput;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final MaterialRadioButton normalRadio;

  @NonNull
  public final MaterialRadioButton randomRadio;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final CornerTextView confirmButton;

  @NonNull
  public final TextView hintNumberText;

  /**
   * background1 through background3 are typed as plain View, so any view class placed at those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View background1;

  @NonNull
  public final View background2;

  @NonNull
  public final View background3;

  /**
   * Copies all thirteen references without checks, so callers that bypass bind must supply
   * non-null views themselves to keep the field annotations true.
   */
  public ChatRedPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull TextInputEditText numberInput,
      @NonNull TextInputEditText priceInput, @NonNull TextInputEditText textInput,
      @NonNull MaterialRadioButton normalRadio, @NonNull MaterialRadioButton randomRadio,
      @NonNull RadioGroup typeGroup, @NonNull CornerTextView confirmButton,
      @NonNull TextView hintNumberText, @NonNull View background1, @NonNull View background2,
      @NonNull View background3) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.numberInput = numberInput;
    this.priceInput = priceInput;
    this.textInput = textInput;
    this.normalRadio = normalRadio;
    this.randomRadio = randomRadio;
    this.typeGroup = typeGroup;
    this.confirmButton = confirmButton;
    this.hintNumberText = hintNumberText;
    this.background1 = background1;
    this.background2 = background2;
    this.background3 = background3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params from a parent are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned view the layout root that bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_chat_red_pack_layout, parent, false);
    if (attachToParent) {
      // A true attach flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRedPackBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is how each failed lookup skips the constructor. The id
    // assigned just before the failed search is what the message reports.
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.et_price;
      TextInputEditText priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      // The two radio buttons are looked up individually as well as through their group, so both
      // must exist at these ids even though rg_red_type is checked afterwards.
      id = R.id.rb_normal;
      MaterialRadioButton normalRadio = rootView.findViewById(id);
      if (normalRadio == null) {
        break missingId;
      }

      id = R.id.rb_random;
      MaterialRadioButton randomRadio = rootView.findViewById(id);
      if (randomRadio == null) {
        break missingId;
      }

      id = R.id.rg_red_type;
      RadioGroup typeGroup = rootView.findViewById(id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CornerTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_hint_number;
      TextView hintNumberText = rootView.findViewById(id);
      if (hintNumberText == null) {
        break missingId;
      }

      // The three background lookups come last. A layout missing view_bg_2 fails only after all
      // earlier views were found, and the error names view_bg_2.
      id = R.id.view_bg_1;
      View background1 = rootView.findViewById(id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.view_bg_2;
      View background2 = rootView.findViewById(id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.view_bg_3;
      View background3 = rootView.findViewById(id);
      if (background3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching the type returned by getRoot. Another
      // root type throws a ClassCastException.
      return new ChatRedPackBinding((ConstraintLayout) rootView, titleView, numberInput, priceInput,
          textInput, normalRadio, randomRadio, typeGroup, confirmButton, hintNumberText,
          background1, background2, background3);
    }
    // Only the first missing id is named. If et_price and view_bg_3 were both absent, the message
    // reports et_price because it is searched earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
