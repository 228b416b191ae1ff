/*
 * Base for presenters that hold a Viewer plus a CompositeDisposable for their subscriptions. The
 * lifecycle and result hooks are empty defaults for subclasses to override. destroy drops the
 * viewer and disposes the subscriptions, after which getActivity yields null.
 */
package app.mvp;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.base.router.ActivityRouter;
import io.reactivex.disposables.CompositeDisposable;

/**泛型T的接口限制==extends Viewer。也就是必须放Viewer的所有子类，Viewer必须是父接口
 */
public abstract class BasePresenter<T extends Viewer> {
    public T viewer;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(T viewer) {
        setViewer(viewer);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {

    }

    public void createdView(View contentView) {

    }

    /**
     * Clearing viewer makes getActivity and getLauncherHelper see null from here on; once
     * disposed, the CompositeDisposable also disposes anything added to it later.
     */
    public void destroy() {
        viewer = null;
        compositeDisposable.dispose();
    }

    public FragmentActivity getActivity() {
        if (null != getViewer()) return getViewer().getActivity();
        return null;
    }

    public ActivityRouter getLauncherHelper() {
        return ActivityRouter.from(getActivity());
    }

    public T getViewer() {
        return viewer;
    }

    public void setViewer(T viewer) {
        this.viewer = viewer;
    }

    public void newIntent(Intent intent) {

    }

    public void pause() {

    }

    public int priority() {
        return 0;
    }

    public void resume() {

    }

    public void start() {

    }

    public void stop() {

    }

    public void willDestroy() {

    }
}
