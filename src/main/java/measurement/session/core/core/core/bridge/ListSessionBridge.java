package measurement.session.core.core.core.bridge;

import android.webkit.WebView;

import java.util.List;

import ads.session.AdCreative;
import app.webview.bridge.core.Sdk;
import app.webview.bridge.json.WebViewBridge;

/**
 * The bridge of an owner context: when ready, it makes its own web view and loads a page that runs
 * the owner id as a script and each verification script from its URL.
 */
public class ListSessionBridge extends WebViewBridge {
    private final List<AdCreative> scripts;
    private final String ownerId;
    // Held here, as the bridge's holder keeps the web view only weakly.
    private WebView webView;

    public ListSessionBridge(List<AdCreative> scripts, String ownerId) {
        this.scripts = scripts;
        this.ownerId = ownerId;
    }

    @Override
    public void onReady() {
        webView = new WebView(Sdk.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        bindWebView(webView);
        StringBuilder html = new StringBuilder("<html><head><script type=\"text/javascript\">")
                .append(ownerId).append("</script>");
        for (AdCreative script : scripts) {
            html.append("<script type=\"text/javascript\" src=\"").append(script.getUrl()).append("\"></script>");
        }
        webView.loadDataWithBaseURL(null, html.append("</head></html>").toString(), "text/html", "UTF-8", null);
    }
}
