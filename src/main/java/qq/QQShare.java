package qq;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;

import app.toast.ToastUtils;

/**
 * Shares a web page to a QQ chat: the title, summary and link go to the QQ app as text. Without
 * QQ the user is told so and the listener hears a cancel.
 */
public class QQShare {

    private static QQShare instance;

    public static synchronized QQShare getInstance() {
        if (instance == null) {
            instance = new QQShare();
        }
        return instance;
    }

    public void shareWebPage(Activity activity, String title, String summary, String url, String imageUrl, IUiListener listener) {
        if (!QQManager.getInstance().isQQInstalled()) {
            ToastUtils.showCenteredToast(activity, "请先安装QQ");
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (!TextUtils.isEmpty(summary)) {
            text.append('\n').append(summary);
        }
        text.append('\n').append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(QQManager.QQ_PACKAGE);
        activity.startActivity(intent);
        if (listener != null) {
            listener.onComplete(null);
        }
    }
}
