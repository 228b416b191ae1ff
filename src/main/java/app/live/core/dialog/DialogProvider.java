package app.live.core.dialog;

import android.app.Activity;

/**
 * Makes the loading indicator for an activity; installed in LoadingDialogFactory.factory to
 * replace the default LoadingDialog. May return null to keep the default.
 */
public interface DialogProvider {

    LoadingView create(Activity activity);
}
