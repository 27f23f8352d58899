/*
 * Base for objects that drive a WebView held through a holder, sending it messages through
 * WebViewMessenger instances obtained via CallDispatcher. Each send passes getWebView() together
 * with event data. Only sendVisibilityChange checks first that a view is bound. Load-based sends
 * compare a percentage with a threshold read in initialize and record the outcome in state.
 * sendSessionStarted builds a session JSON object from the session and its context and sends it
 * with a separate scripts object. The holder starts empty; bindWebView replaces it and clearHolder
 * clears the current one.
 */
package app.webview.bridge.json;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.webview.bridge.core.Sdk;
import app.webview.bridge.core.WebViewMessenger;
import ads.session.AdSessionContext;
import ads.session.AdSessionWrapper;
import ads.session.PartnerInfo;
import ads.session.BridgeConfig;
import ads.session.TransitionSpec;
import ads.session.AdCreative;
import ads.session.WebViewAdSession;
import app.ui.transition.animator.ViewAnimator;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public abstract class WebViewBridge {

    private double unusedThreshold1;
    private double unusedThreshold2;
    /**
     * Set in initialize by unboxing a Double, so a null result there throws NullPointerException.
     * Comparisons against it are strict.
     */
    private double threshold;

    private app.webview.bridge.holder.WebViewHolder holder1;
    private app.webview.bridge.holder.WebViewHolder holder3;
    private app.webview.bridge.holder.WebViewHolder holder2;
    private AdSessionWrapper unusedWrapper1;
    private AdSessionWrapper unusedWrapper2;
    private AdSessionWrapper sessionWrapper;
    private ViewAnimator enterAnimator;
    private ViewAnimator idleAnimator;
    private ViewAnimator exitAnimator;
    private LoadState nextState;
    private LoadState lastState;
    /**
     * IDLE after initialize. sendEventAboveThreshold sets it to ACTIVE and sendEventIfChanged sets
     * it to VISIBLE.
     */
    private LoadState state;
    private LoadState pendingState;
    private LoadState previousState;

    /**
     * Never null once the constructor has run, though the view it holds may be null.
     */
    private app.webview.bridge.holder.WebViewHolder webViewHolder;

    /**
     * Creates a new WebViewBridge.
     */
    public WebViewBridge() {
        // initialize is public and overridable, so a subclass override runs before the subclass's
        // own field initializers. Calling it again later rereads the threshold and resets state to
        // IDLE.
        initialize();
        // Until bindWebView is called, hasWebView is false and getWebView returns null.
        this.webViewHolder = new app.webview.bridge.holder.WebViewHolder(null);
    }

    public void onReady() {
    }

    public void sendFloat(float value) {
        // The view is passed without a null check, so a call before bindWebView hands the
        // messenger null.
        CallDispatcher.obfuscate(257, (WebViewMessenger) CallDispatcher.obfuscate(256, null, null), new Object[]{getWebView(), value});
    }

    protected void bindWebView(WebView webView) {
        // This replaces the holder object rather than updating the current one.
        this.webViewHolder = new app.webview.bridge.holder.WebViewHolder(webView);
    }

    public void sendEvent(String event) {
        // The trailing null fills the data slot that sendEventWithData fills with a JSONObject.
        CallDispatcher.obfuscate(290, (WebViewMessenger) CallDispatcher.obfuscate(289, null, null), new Object[]{getWebView(), event, null});
    }

    public void sendEventAboveThreshold(String event, double loadPercent) {
        // This sends on every call above the threshold. With a threshold of 50, a loadPercent of
        // 50.0 sends nothing and 50.1 sends.
        if (loadPercent > this.threshold) {
            this.state = LoadState.ACTIVE;
            CallDispatcher.obfuscate(292, (WebViewMessenger) CallDispatcher.obfuscate(291, null, null), new Object[]{getWebView(), event});
        }
    }

    public void sendEventWithData(String event, JSONObject jsonObject) {
        CallDispatcher.obfuscate(294, (WebViewMessenger) CallDispatcher.obfuscate(293, null, null), new Object[]{getWebView(), event, jsonObject});
    }

    public void setEnterAnimator(ViewAnimator animator) {
        this.enterAnimator = animator;
    }

    public void setSessionWrapper(AdSessionWrapper sessionWrapper) {
        this.sessionWrapper = sessionWrapper;
    }

    public void sendSessionStarted(WebViewAdSession session, AdSessionContext context) {
        // The partner version is read before the JSON is built, and it becomes the second argument
        // of the final send.
        String partnerVersion = (String) CallDispatcher.obfuscate(261, session, null);
        JSONObject sessionJson = new JSONObject();

        JSONObject appJson;
        JSONArray methods;

        CallDispatcher.obfuscate(262, null, new Object[]{sessionJson, StringDecryptor.decryptString("b3b07bdb090b11753097637950f12c53"), StringDecryptor.decryptString("a8ea88bb4ad5963677c373bc023ae62e")});
        CallDispatcher.obfuscate(264, null, new Object[]{sessionJson, StringDecryptor.decryptString("7c223d3d7b11745fe94158c919879c9d"), (BridgeConfig) CallDispatcher.obfuscate(263, context, null)});
        CallDispatcher.obfuscate(266, null, new Object[]{sessionJson, StringDecryptor.decryptString("eb7c1e14dd0da55674046f6feb746f0d"), (JSONObject) CallDispatcher.obfuscate(265, null, null)});

        // Two fixed entries, stored under their own key in the session object.
        methods = new JSONArray();
        methods.put(StringDecryptor.decryptString("358080fafccf5f073850e58ceebd382d"));
        methods.put(StringDecryptor.decryptString("46da93f009fe8c68124738cb563b0aca"));
        CallDispatcher.obfuscate(267, null, new Object[]{sessionJson, StringDecryptor.decryptString("98205b6b16a26c6a77650711ecdf8410"), methods});

        JSONObject partnerJson = new JSONObject();

        // Each partner field is read with its own pair of dispatcher calls on context; the
        // PartnerInfo is not reused.
        CallDispatcher.obfuscate(270, null, new Object[]{partnerJson, StringDecryptor.decryptString("5906feace0a48e09df2716f7fa4a7e0b"), (String) CallDispatcher.obfuscate(269, (PartnerInfo) CallDispatcher.obfuscate(268, context, null), null)});
        CallDispatcher.obfuscate(273, null, new Object[]{partnerJson, StringDecryptor.decryptString("01cccc0464eb0e226ed495196c412c5f"), (String) CallDispatcher.obfuscate(272, (PartnerInfo) CallDispatcher.obfuscate(271, context, null), null)});
        CallDispatcher.obfuscate(274, null, new Object[]{sessionJson, StringDecryptor.decryptString("8d6052e9233b3ab76fc6ec468b6dfc80"), partnerJson});

        appJson = new JSONObject();

        // This uses the same stored string as SdkInitializer.getVersion.
        CallDispatcher.obfuscate(275, null, new Object[]{appJson, StringDecryptor.decryptString("08cdeec92053f6b064863cbab5327c60"), StringDecryptor.decryptString("c148be8961db792b00f9dfe48ecf6c3b")});
        // The package name comes from the application context of the Sdk's Context, so a null
        // Context throws NullPointerException here.
        String packageName = ((Context) CallDispatcher.obfuscate(277, (Sdk) CallDispatcher.obfuscate(276, null, null), null)).getApplicationContext().getPackageName();
        CallDispatcher.obfuscate(278, null, new Object[]{appJson, StringDecryptor.decryptString("d44abf9fbedcb016351f6ec84afea166"), packageName});
        CallDispatcher.obfuscate(279, null, new Object[]{sessionJson, StringDecryptor.decryptString("a8ea88bb4ad5963677c373bc023ae62e"), appJson});

        // The optional entry is added only when this value is non-null. The value is fetched again
        // by a separate call rather than reused.
        if ((String) CallDispatcher.obfuscate(280, context, null) != null) {
            CallDispatcher.obfuscate(282, null, new Object[]{sessionJson, StringDecryptor.decryptString("566a607414cdb9fff5dd98c030ebd24d307c87f9926ea0f3b7fc5096d390713f"), (String) CallDispatcher.obfuscate(281, context, null)});
        }

        JSONObject scriptsJson = new JSONObject();
        // Each creative contributes one entry to scriptsJson, built from two of its string values.
        // The loop needs a non-null list.
        for (AdCreative script : (List<AdCreative>) CallDispatcher.obfuscate(283, context, null)) {
            CallDispatcher.obfuscate(286, null, new Object[]{scriptsJson, (String) CallDispatcher.obfuscate(284, script, null), (String) CallDispatcher.obfuscate(285, script, null)});
        }
        // The view, partner version, session JSON and scripts JSON go out together in a single
        // message.
        CallDispatcher.obfuscate(288, (WebViewMessenger) CallDispatcher.obfuscate(287, null, null), new Object[]{getWebView(), partnerVersion, sessionJson, scriptsJson});
    }

    public void sendTransition(TransitionSpec spec) {
        CallDispatcher.obfuscate(260, (WebViewMessenger) CallDispatcher.obfuscate(258, null, null), new Object[]{getWebView(), (JSONObject) CallDispatcher.obfuscate(259, spec, null)});
    }

    public void sendVisibilityChange(boolean visible) {
        if (hasWebView()) {
            // The flag selects which of two fixed event names is sent.
            String event = visible ? StringDecryptor.decryptString("d8ced2781b8580902c0c840482d0428a") : StringDecryptor.decryptString("98e8d0f11455eb806f48649d0d51e1f6");
            CallDispatcher.obfuscate(296, (WebViewMessenger) CallDispatcher.obfuscate(295, null, null), new Object[]{getWebView(), event});
        }
    }

    public void clearHolder() {
        // This clears the existing holder object in place, unlike bindWebView, which swaps in a
        // new one.
        this.webViewHolder.clear();
    }

    public void sendEventIfChanged(String event, double loadPercent) {
        // This fires once on entering VISIBLE. It fires again only after state leaves VISIBLE,
        // through sendEventAboveThreshold setting ACTIVE or initialize resetting IDLE.
        if (loadPercent > this.threshold && this.state != LoadState.VISIBLE) {
            this.state = LoadState.VISIBLE;
            CallDispatcher.obfuscate(298, (WebViewMessenger) CallDispatcher.obfuscate(297, null, null), new Object[]{getWebView(), event});
        }
    }

    public WebView getWebView() {
        return this.webViewHolder.get();
    }

    public AdSessionWrapper getSessionWrapper() {
        return this.sessionWrapper;
    }

    public ViewAnimator getEnterAnimator() {
        return this.enterAnimator;
    }

    public boolean hasWebView() {
        // The result follows whatever the holder returns. It is not a flag kept by this class.
        return this.webViewHolder.get() != null;
    }

    public void notifyStart() {
        CallDispatcher.obfuscate(300, (WebViewMessenger) CallDispatcher.obfuscate(299, null, null), new Object[]{getWebView()});
    }

    public void notifyEnd() {
        CallDispatcher.obfuscate(302, (WebViewMessenger) CallDispatcher.obfuscate(301, null, null), new Object[]{getWebView()});
    }

    public void initialize() {
        // The unboxed value becomes the bar that the load percentages must strictly exceed.
        this.threshold = (Double) CallDispatcher.obfuscate(303, null, null);
        this.state = LoadState.IDLE;
    }
}
