package app.live.core.dialog;

/**
 * A loading indicator that LoadingManager shows and hides (LoadingDialog is the app's own).
 */
public interface LoadingView {

    void showLoading(String msg);

    void dismissLoading();

    void setCancelable(boolean cancelable);
}
