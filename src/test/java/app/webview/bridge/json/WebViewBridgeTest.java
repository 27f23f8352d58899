/*
 * Drives a WebViewSessionBridge over a RecordingWebView and counts the setState and publishEvent
 * scripts it runs. One test checks when threshold events are sent, and the other that nothing more
 * is sent once the web view is unbound.
 */
package app.webview.bridge.json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import measurement.session.core.core.core.bridge.WebViewSessionBridge;
import testing.RecordingWebView;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    @Test
    public void loadEventsFollowTheThreshold() {
        RecordingWebView webView = new RecordingWebView(RuntimeEnvironment.getApplication());
        WebViewBridge bridge = new WebViewSessionBridge(webView);
        // 50.0 sends nothing. 60.0 sends once, and 70.0, which changes no state, sends nothing
        // more.
        bridge.sendEventIfChanged("loaded", 50.0);
        assertEquals(0, webView.calls("setState").size());
        bridge.sendEventIfChanged("loaded", 60.0);
        bridge.sendEventIfChanged("loaded", 70.0);
        assertEquals(1, webView.calls("setState").size());
        // Each call above the threshold sends, so two calls add two scripts.
        bridge.sendEventAboveThreshold("shown", 60.0);
        bridge.sendEventAboveThreshold("shown", 60.0);
        assertEquals(3, webView.calls("setState").size());
        // Leaving VISIBLE lets the next crossing send again.
        bridge.sendEventIfChanged("loaded", 60.0);
        assertEquals(4, webView.calls("setState").size());
    }

    @Test
    public void visibilityNeedsABoundWebView() {
        RecordingWebView webView = new RecordingWebView(RuntimeEnvironment.getApplication());
        WebViewBridge bridge = new WebViewSessionBridge(webView);
        bridge.sendVisibilityChange(true);
        assertEquals(1, webView.calls("setState").size());
        // clearHolder unbinds the web view, and later visibility changes and events are dropped.
        bridge.clearHolder();
        assertFalse(bridge.hasWebView());
        bridge.sendVisibilityChange(false);
        bridge.sendEvent("ignored");
        assertEquals(1, webView.calls("setState").size());
        assertEquals(0, webView.calls("publishEvent").size());
    }
}
