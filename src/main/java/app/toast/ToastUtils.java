/*
 * Shows short toasts, one at the default position and one centered, and skips silently when the
 * context or message is null.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null)
            return;
        // The application context keeps the toast from holding a reference to an activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showCenteredToast(Context context, String msg) {
        if (context == null || msg == null)
            return;
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(msg);
        toast.show();
    }
}
