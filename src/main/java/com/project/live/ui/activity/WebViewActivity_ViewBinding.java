/*
 * Binds the title bar and the X5 web view of WebViewActivity to its fields by id, searching the
 * window's decor view unless another root is given. unbind clears both fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.project.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.X5WebView;
import com.quavalia.meeting.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(
                source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.wvView = Utils.findRequiredViewAsType(
                source, R.id.wv_view, "field 'wvView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctTitle = null;
        target.wvView = null;
    }
}
