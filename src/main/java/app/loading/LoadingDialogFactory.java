/*
 * Uses the static provider when it is set and returns a view; otherwise it falls back to a new
 * LoadingDialog, so the result is never null.
 */
package app.loading;

import android.app.Activity;

import app.live.core.dialog.DialogProvider;
import app.live.core.dialog.LoadingView;

public class LoadingDialogFactory {

    public static DialogProvider factory;

    public static LoadingView createLoadingDialog(Activity activity) {
        LoadingView loadingView = factory == null ? null : factory.create(activity);
        return loadingView == null ? new LoadingDialog(activity) : loadingView;
    }
}
