package app.webview.bridge.holder;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a web view, so a bridge does not keep it alive.
 */
public class WebViewHolder extends WeakReference<WebView> {
    public WebViewHolder(WebView webView) {
        super(webView);
    }
}
