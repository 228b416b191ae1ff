/*
 * A Dialog with the common_ui_loading_progress style that serves as a LoadingView. showLoading and
 * dismissLoading act only while the bound Activity is alive and the window exists, and the message
 * text is ignored.
 */
package app.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quavalia.meeting.R;

import app.live.core.dialog.LoadingView;

public class LoadingDialog extends Dialog implements LoadingView {

    public Activity activity;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.common_ui_loading_progress);

        bindActivity(context);
    }

    @Override
    public void dismissLoading() {
        if (isActivityValid() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (isActivityValid() && !this.isShowing()) {
            super.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_loading_layout);
    }

    public final void bindActivity(Context context) {
        this.activity = (Activity) context;
    }

    public final boolean isActivityValid() {
        // Activity.isDestroyed exists only from API 17, so older devices check the finishing state
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(activity == null || activity.isFinishing() || activity.isDestroyed() || getWindow() == null);
        }

        return !(activity == null || activity.isFinishing() || getWindow() == null);
    }
}
