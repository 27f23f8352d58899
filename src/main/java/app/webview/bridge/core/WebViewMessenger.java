/*
 * Builds one JavaScript call on window.measurementBridge for each message and posts its evaluation
 * to the main looper, so callers on any thread can send. The senders quote string arguments as
 * JSON. Numbers and JSON objects are appended as their toString text. One shared instance serves
 * every bridge.
 */
package app.webview.bridge.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Turns each message of a bridge into one JavaScript call and runs it in the session's web view on
 * the main thread. A null web view gets nothing.
 */
public final class WebViewMessenger {
    private static final WebViewMessenger instance = new WebViewMessenger();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WebViewMessenger getInstance() {
        return instance;
    }

    public void sendVolume(WebView webView, float volume) {
        call(webView, "setDeviceVolume", volume);
    }

    public void sendConfig(WebView webView, JSONObject config) {
        call(webView, "init", config);
    }

    public void sendSessionStart(WebView webView, String sessionId, JSONObject session, JSONObject scripts) {
        // The session id is quoted, while both objects go in as JSON text, giving
        // startSession("id",{...},{...}).
        call(webView, "startSession", JSONObject.quote(sessionId), session, scripts);
    }

    /**
     * A null data object is passed to the script as null.
     */
    public void sendEvent(WebView webView, String event, JSONObject data) {
        call(webView, "publishEvent", JSONObject.quote(event), data);
    }

    public void sendState(WebView webView, String state) {
        call(webView, "setState", JSONObject.quote(state));
    }

    public void sendImpression(WebView webView) {
        call(webView, "impressionOccurred");
    }

    public void sendFinish(WebView webView) {
        call(webView, "finishSession");
    }

    private void call(final WebView webView, String method, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder script = new StringBuilder("window.measurementBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            // Joins the arguments with commas and no spaces. A null argument appends the text
            // null. For example, volume 0.25 gives window.measurementBridge.setDeviceVolume(0.25).
            script.append(i > 0 ? "," : "").append(args[i]);
        }
        final String javascript = script.append(')').toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(javascript, null);
            }
        });
    }
}
