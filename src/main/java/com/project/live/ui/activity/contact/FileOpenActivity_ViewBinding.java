/*
 * Binds FileOpenActivity's title bar and file view to their views by ID, and clears those fields
 * on unbind.
 */
package com.project.live.ui.activity.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.SuperFileView;
import com.quavalia.meeting.R;

public class FileOpenActivity_ViewBinding implements Unbinder {
  private FileOpenActivity target;

  /**
   * The window's decor view is the root for the lookups.
   */
  public FileOpenActivity_ViewBinding(FileOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileOpenActivity_ViewBinding(FileOpenActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here instead of leaving the field null.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mSuperFileView'", SuperFileView.class);
  }

  @Override
  public void unbind() {
    FileOpenActivity target = this.target;
    // Unbinding twice throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.mSuperFileView = null;
  }
}
