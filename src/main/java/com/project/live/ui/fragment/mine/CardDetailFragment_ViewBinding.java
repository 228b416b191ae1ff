/*
 * Wires CardDetailFragment to its layout. The constructor resolves the two required views into the
 * fragment's fields, and unbind clears them again.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class CardDetailFragment_ViewBinding implements Unbinder {
  private CardDetailFragment target;

  /**
   * findRequiredViewAsType throws if the view is missing or has a different type, so a layout
   * without ct_title or iv_avatar fails here.
   */
  public CardDetailFragment_ViewBinding(CardDetailFragment target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardDetailFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.ivAvatar = null;
  }
}
