/*
 * Binds MainActivity's navigation bar field from the decor view and clears it on unbind. The
 * lookup is required, so a missing or mistyped view fails at bind time.
 */
package com.project.live.ui.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.common.navigation.tabbar.easynavigation.view.EasyNavigationBar;
import com.quavalia.meeting.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.nbHomeBar = Utils.findRequiredViewAsType(source, R.id.nb_home_bar, "field 'nbHomeBar'", EasyNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbHomeBar = null;
  }
}
