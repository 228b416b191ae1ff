/*
 * Wires CardTemplateFragment to its layout by binding the flTemplate container, and unbinds it
 * again.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavalia.meeting.R;

public class CardTemplateFragment_ViewBinding implements Unbinder {
  private CardTemplateFragment target;

  public CardTemplateFragment_ViewBinding(CardTemplateFragment target, View source) {
    this.target = target;

    // Throws if fl_template is missing from the layout or is not a FrameLayout.
    target.flTemplate = Utils.findRequiredViewAsType(source, R.id.fl_template, "field 'flTemplate'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CardTemplateFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTemplate = null;
  }
}
