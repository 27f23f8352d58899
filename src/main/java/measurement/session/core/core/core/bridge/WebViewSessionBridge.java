package measurement.session.core.core.core.bridge;

import android.webkit.WebView;

import app.webview.bridge.json.WebViewBridge;

/**
 * The bridge of a web view context: messages go to the app's own web view.
 */
public class WebViewSessionBridge extends WebViewBridge {
    public WebViewSessionBridge(WebView webView) {
        bindWebView(webView);
    }
}
