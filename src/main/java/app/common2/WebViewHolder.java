/*
 * Pairs an X5WebView with an optional Listener for click ids and page-jump URLs; the holder only
 * stores the listener and never invokes it itself.
 */
package app.common2;

import com.project.live.view.X5WebView;

public class WebViewHolder {
    /**
     * 加载的视图层
     */
    public X5WebView webView;
    public Listener listener;

    public WebViewHolder(X5WebView view) {
        webView = view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick(String id);

        void onJumpPage(String url);
    }
}
