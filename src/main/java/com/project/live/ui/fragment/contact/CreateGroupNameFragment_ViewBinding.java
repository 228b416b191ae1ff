/*
 * Butter Knife binding for CreateGroupNameFragment: the constructor looks up the title bar and
 * name field as required views and assigns them to the fragment, and unbind clears both and throws
 * if it is called a second time.
 */
package com.project.live.ui.fragment.contact;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class CreateGroupNameFragment_ViewBinding implements Unbinder {
  private CreateGroupNameFragment target;

  public CreateGroupNameFragment_ViewBinding(CreateGroupNameFragment target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateGroupNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etName = null;
  }
}
