/*
 * Keeps one app-wide loading view in static fields, tagged with the hashCode of the Activity that
 * owns it; 0 means no owner. show and the dismissal paths post their work through
 * ThreadUtils.runOnUiThread, so the fields are read and written inside those runnables. hide and
 * dismiss make the same call.
 */
package app.loading;

import android.app.Activity;
import android.os.Build;

import app.live.core.dialog.LoadingView;
import app.live.core.dialog.ThreadUtils;

public class LoadingManager {
    public static LoadingView currentDialog;
    public static int currentOwner;

    /**
     * If dismissLoading throws, the trace is printed and both the stored dialog and the owner keep
     * their values.
     */
    public static void postDismiss() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getCurrentDialog() != null) {
                        getCurrentDialog().dismissLoading();
                        setCurrentDialog(null);
                    }
                    setCurrentOwner(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isActivityUsable(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(context == null || context.isFinishing() || context.isDestroyed());
        }
        return !(context == null || context.isFinishing());
    }

    public static void show(final Activity activity, final String msg, final boolean cancel) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive(activity)) {
                    return;
                }
                // A different owner's dialog is dismissed through postDismiss, which clears both
                // fields when its runnable runs.
                if (getCurrentOwner() != activity.hashCode()) {
                    dismiss();
                }
                // The dialog is created lazily for each owner. Repeated show calls from the same
                // Activity reuse it and only update its cancelability and message.
                if (getCurrentDialog() == null) {
                    LoadingView tmp = LoadingDialogFactory.createLoadingDialog(activity);
                    setCurrentDialog(tmp);
                    setCurrentOwner(activity.hashCode());
                }
                getCurrentDialog().setCancelable(cancel);
                if (getCurrentDialog() != null) {
                    getCurrentDialog().showLoading(msg);
                }
            }
        });
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityUsable(activity);
    }

    public static void hide() {
        postDismiss();
    }

    public static void dismiss() {
        postDismiss();
    }

    public static int getCurrentOwner() {
        return currentOwner;
    }

    public static int setCurrentOwner(int currentOwner) {
        LoadingManager.currentOwner = currentOwner;
        return currentOwner;
    }

    public static LoadingView getCurrentDialog() {
        return currentDialog;
    }

    public static LoadingView setCurrentDialog(LoadingView currentDialog) {
        LoadingManager.currentDialog = currentDialog;
        return currentDialog;
    }
}
