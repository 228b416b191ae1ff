/*
 * Connects ModifyNameFragment to its inflated layout: the constructor finds the title bar and name
 * field by id in source and assigns them, throwing if either is missing or of the wrong type;
 * unbind clears them.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class ModifyNameFragment_ViewBinding implements Unbinder {
  private ModifyNameFragment target;

  public ModifyNameFragment_ViewBinding(ModifyNameFragment target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNameFragment target = this.target;
    // target acts as the bound flag, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etName = null;
  }
}
