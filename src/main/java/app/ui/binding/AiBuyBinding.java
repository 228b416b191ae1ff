/*
 * Typed view binding for the activity_ai_buy_layout screen. inflate builds the layout and hands it
 * to bind, which looks up each required view by id in a fixed order and returns them bundled with
 * the LinearLayout root. The first id not found breaks out of the labelled block and raises an
 * exception naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public final class AiBuyBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final CommonTitleView titleView;

  public final RadioButton aliRadio;

  public final RadioButton wechatRadio;

  public final RadioGroup payGroup;

  public final RecyclerView listView;

  public final CornerTextView confirmButton;

  public AiBuyBinding(LinearLayout rootView, CommonTitleView titleView,
      RadioButton aliRadio, RadioButton wechatRadio,
      RadioGroup payGroup, RecyclerView listView,
      CornerTextView confirmButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.aliRadio = aliRadio;
    this.wechatRadio = wechatRadio;
    this.payGroup = payGroup;
    this.listView = listView;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AiBuyBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AiBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the parent only supplies layout params. Attachment, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiBuyBinding bind(View rootView) {
    // id holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ct_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton aliRadio = rootView.findViewById(id);
      if (aliRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton wechatRadio = rootView.findViewById(id);
      if (wechatRadio == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup payGroup = rootView.findViewById(id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CornerTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast fails.
      return new AiBuyBinding((LinearLayout) rootView, titleView, aliRadio, wechatRadio, payGroup,
          listView, confirmButton);
    }
    // getResourceName yields package:type/entry, so a missing rb_wechat gives a message ending in
    // id/rb_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
