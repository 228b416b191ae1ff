/*
 * Requests Android runtime permissions through RxPermissions and routes each reported Permission
 * to a PermissionListener as granted, needing a rationale, or rejected. with stores a requester
 * for the given activity in a static field and returns one shared instance, so every request uses
 * the activity from the latest with call. After reset, requests throw NullPointerException until
 * with is called again with a non-null activity.
 */
package app.permission;

import android.app.Activity;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionHelper {
    /**
     * Shared by every caller. Passing a null activity to with leaves the previous requester in
     * place.
     */
    public static RxPermissions requester;

    public PermissionHelper() {

    }

    public static PermissionHelper with(Activity activity) {
        if (activity != null) {
            requester = new RxPermissions(activity);
        }
        return PermissionHelper.Holder.getInstance();
    }

    public static void reset() {
        requester = null;
    }

    /**
     * Emits one combined Permission for all names, which RxPermissions reports as granted only
     * when every permission is granted.
     */
    public void requestPermissions(final PermissionListener listener, String... permissions) {
        requester.requestEachCombined(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // The checks run in this order, so a denial with no rationale to show,
                        // such as a permanent one, reaches onPermissionRejected.
                        if (permission.granted) {
                            listener.onPermissionGranted(permission);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            listener.onPermissionShouldShowRequestPermissionRationale(permission);
                        } else {
                            listener.onPermissionRejected(permission);
                        }
                    }
                });
    }

    /**
     * Emits one Permission per name, so the listener is called once for each requested permission.
     */
    public void requestPermissionsEach(final PermissionListener listener, String... permissions) {
        requester.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            listener.onPermissionGranted(permission);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            listener.onPermissionShouldShowRequestPermissionRationale(permission);
                        } else {
                            listener.onPermissionRejected(permission);
                        }
                    }
                });
    }

    /**
     * Holds the instance that with returns. The public constructor still allows other instances,
     * and they use the same static requester.
     */
    public static class Holder {
        public static final PermissionHelper INSTANCE = new PermissionHelper();

        public static PermissionHelper getInstance() {
            return INSTANCE;
        }
    }
}
