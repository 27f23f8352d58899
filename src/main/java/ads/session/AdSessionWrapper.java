package ads.session;

import app.webview.bridge.json.WebViewBridge;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * A wrapper around an ad session to add checks around the {@link WebViewAdSession}
 */
public final class AdSessionWrapper {

    private final WebViewAdSession session;
    private WebViewAdSession backupSession;
    private WebViewAdSession spareSession;

    private AdSessionWrapper(final WebViewAdSession session) {
        this.session = session;
    }

    /**
     * Wraps a web view ad session.
     *
     * @param jsSession The ad session to wrap.
     * @return A wrapped ad session.
     */
    public static AdSessionWrapper wrap(final ViewTransition jsSession) {
        // A ViewTransition of any other type fails here with ClassCastException, before any of the
        // checks below run.
        final WebViewAdSession adSession = (WebViewAdSession) jsSession;
        {
            java.lang.Object[] objArr = new java.lang.Object[2];
            objArr[0] = jsSession;
            objArr[1] = StringDecryptor.decryptString(
                    "80ba8489c16b97097127520802590229872bb5823f53cde66bf21a0af510914d");
            CallDispatcher.obfuscate(99, null, objArr);
        }
        CallDispatcher.obfuscate(100, null, new Object[]{adSession});
        CallDispatcher.obfuscate(101, null, new Object[]{adSession});
        // The wrapper is created only after the checks and is attached to the session's bridge
        // before it is returned.
        final AdSessionWrapper wrapper = new AdSessionWrapper(adSession);
        ((WebViewBridge) CallDispatcher.obfuscate(102,
                adSession,
                null)).setSessionWrapper(wrapper);
        return wrapper;
    }

    /**
     * Runs the session checks and ends the session once the last check reports true.
     */
    public void start() {
        CallDispatcher.obfuscate(103, null, new Object[]{this.session});
        CallDispatcher.obfuscate(104, null, new Object[]{this.session});
        if (!((Boolean) CallDispatcher.obfuscate(105,
                session,
                null)).booleanValue()) {
            // A failure in this step is swallowed so the final check and end() still run.
            try {
                CallDispatcher.obfuscate(106, session, null);
            } catch (Exception e) {
                // failures of this step are ignored
            }
        }
        // end() throws IllegalStateException if the session has already ended, so a later start
        // that reaches this point throws.
        if (((Boolean) CallDispatcher.obfuscate(107, session, null)).booleanValue()) {
            this.session.end();
        }
    }
}
