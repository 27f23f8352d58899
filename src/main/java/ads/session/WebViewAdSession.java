/*
 * Tracks one ad view for a measurement session and links it to a bridge and a shared registry. The
 * constructor picks a bridge from the context's impression type, readies it, hands the session to
 * the registry through the dispatcher, and then sends the reporter to the bridge. After that,
 * start, bindView, stop and unbindView drive the bridge and the registry. The started and detached
 * flags make start run once and turn the view methods into no-ops after stop. Binding a view
 * clears that same view from any other session the registry returns, and extra views go into a
 * list of ViewRefs that never holds the same view twice.
 */
package ads.session;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import measurement.session.core.core.core.bridge.ListSessionBridge;
import app.webview.bridge.json.WebViewBridge;
import measurement.session.core.core.core.bridge.WebViewSessionBridge;
import measurement.session.core.core.core.state.Duration;
import measurement.session.core.core.core.state.Registry;
import measurement.session.core.core.core.views.ViewRef;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * A session that tracks an ad {@link View}, the views registered with it and
 * its bridge to either a web view or a list of verification scripts.
 */
public class WebViewAdSession extends ViewTransition {
    private final AdSessionContext adContext;
    private final TransitionSpec reporter;
    /**
     * Set only by end(); ensureNotEnded throws once it is true, so end can succeed only once per
     * session.
     */
    private boolean ended;
    private TransitionSpec backupReporter;
    /**
     * Set by stop(); once it is true, bindView, stop, unbindView and clearRegisteredViews return
     * at once, and isActive reports false.
     */
    private boolean detached;
    /**
     * Raw list of ViewRef entries filled by unbindView, which checks findRegisteredView first so
     * the same view instance is never added twice.
     */
    private final List registeredViews = new ArrayList();
    private boolean pendingDetach;
    private TransitionSpec spareReporter;
    private boolean pendingEnd;
    private AdSessionContext unusedContext;
    private boolean spareStarted;
    private String sessionId;
    /**
     * Guards start() so its registry call and its bridge messages run at most once.
     */
    private boolean started;
    private boolean staleDetach;
    private String spareSessionId;
    /**
     * Replaced by setView rather than changed in place; stop clears it, and so does another
     * session that binds the same view.
     */
    private ViewRef viewRef;
    private boolean pendingStart;
    private TransitionSpec pendingReporter;
    private String spareSessionLabel;
    private List<ViewRef> spareViewRefs;
    private TransitionSpec unusedReporter;
    private String spareSessionTag;
    private ViewRef spareViewRef;
    private List unusedViews;
    private WebViewBridge spareTracker;
    private boolean unusedDetached;
    private boolean unusedStarted;
    /**
     * The bridge chosen in the constructor from the impression type; stop sets it to null.
     */
    private WebViewBridge tracker;

    /**
     * Create a new {@link WebViewAdSession}.
     *
     * @param reporter  The {@link TransitionSpec} this session belongs to.
     * @param adContext the ad context to parse information from.
     */
    WebViewAdSession(final TransitionSpec reporter, final AdSessionContext adContext) {
        this.started = false;
        this.detached = false;
        this.reporter = reporter;
        this.adContext = adContext;
        // Each session gets a fresh random UUID, returned by getSessionId.
        this.sessionId = UUID.randomUUID().toString();
        // Gives viewRef an empty ViewRef so it is never null; getView returns null until a view is
        // bound.
        setView(null);
        // NONE comes from a context built without verification scripts, so a web view bridge is
        // used; otherwise a list bridge is built from the scripts list and a string from the
        // context.
        if (((BridgeConfig) CallDispatcher.obfuscate(159,
                adContext, null)) == BridgeConfig.NONE) {
            this.tracker = new WebViewSessionBridge(((WebView) CallDispatcher.obfuscate(160,
                    adContext, null)));
        } else {
            this.tracker = new ListSessionBridge(((List) CallDispatcher.obfuscate(161,
                    adContext, null)), ((String) CallDispatcher.obfuscate(162,
                    adContext, null)));
        }
        // The bridge is readied before the session is registered and before the reporter is sent
        // to it.
        this.tracker.onReady();
        CallDispatcher.obfuscate(164, (Registry) CallDispatcher.obfuscate(163,
                null, null), new Object[]{
                this});
        this.tracker.sendTransition(reporter);
    }

    /**
     * Compares by identity (==), so two distinct but equal views are treated as different; returns
     * null when no entry matches.
     */
    private ViewRef findRegisteredView(final View view) {
        for (ViewRef viewRef : (List<ViewRef>) this.registeredViews) {
            if (viewRef.get() == view) {
                return viewRef;
            }
        }
        return null;
    }

    private void ensureNotEnded() {
        if (this.ended) {
            throw new IllegalStateException(StringDecryptor.decryptString(
                    "7155822ae98a32feb83c879916ba034a0fa3e9d935b5a8e1f95b9dc22fd17420b79a47ca02ce12c77086afe9ac74bb42"));
        }
    }

    /**
     * Rejects a null view with IllegalArgumentException before any state changes.
     */
    private void requireView(final View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("1a0d2578f87df6d5fd24b5e4f2fe785a0431e5b6377b58a6137775e5bd873166"));
        }
    }

    private void clearViewInOtherSessions(final View view) {
        final Collection<WebViewAdSession> sessions = (Collection) CallDispatcher.obfuscate(166,
                (Registry) CallDispatcher.obfuscate(165, null, null), null);
        // A null or empty collection skips the loop.
        if (sessions != null && sessions.size() > 0) {
            for (final WebViewAdSession session : sessions) {
                // Skips this session and clears only sessions whose current view is the same
                // instance.
                if (session != this &&
                        (View) CallDispatcher.obfuscate(167,
                                session, null) == view) {
                    session.viewRef.clear();
                }
            }
        }
    }

    private void setView(final View view) {
        this.viewRef = new ViewRef(view);
    }

    @Override
    public void start() {
        // Repeated calls return here without registering again or resending anything.
        if (this.started) {
            return;
        }
        this.started = true;
        CallDispatcher.obfuscate(169, (Registry) CallDispatcher.obfuscate(168, null, null),
                new Object[]{
                this});
        // A float from the dispatcher goes to the bridge before the session-started message, which
        // carries this session and its context.
        final float volume = (Float) CallDispatcher.obfuscate(171,
                (Duration) CallDispatcher.obfuscate(170,
                        null, null), null);
        this.tracker.sendFloat(volume);
        this.tracker.sendSessionStarted(this, this.adContext);
    }

    @Override
    public void bindView(final View view) {
        if (this.detached) {
            return;
        }
        CallDispatcher.obfuscate(172, null, new Object[]{view,
                StringDecryptor.decryptString(
                        "ffc1f28d27d8955d5be5effe02d506ca")});
        // If the view is already bound, returns before the bridge is reinitialized and before
        // other sessions are touched.
        if (((View) CallDispatcher.obfuscate(173,
                this, null)) == view) {
            return;
        }
        // Order: store the new view, initialize the bridge, then clear the same view from other
        // sessions.
        setView(view);
        ((WebViewBridge) CallDispatcher.obfuscate(174, this, null)).initialize();
        clearViewInOtherSessions(view);
    }

    @Override
    public void stop() {
        if (this.detached) {
            return;
        }
        // The view is cleared and the session marked detached before the bridge and the registry
        // are notified.
        this.viewRef.clear();
        CallDispatcher.obfuscate(175, this, null);
        this.detached = true;
        ((WebViewBridge) CallDispatcher.obfuscate(176, this, null)).notifyEnd();
        CallDispatcher.obfuscate(178, (Registry) CallDispatcher.obfuscate(177,
                null, null), new Object[]{
                this});
        ((WebViewBridge) CallDispatcher.obfuscate(179, this, null)).clearHolder();
        // After this, getTracker returns null.
        this.tracker = null;
    }

    @Override
    public void unbindView(final View view) {
        if (this.detached) {
            return;
        }
        requireView(view);
        // The view is added to registeredViews only if it is not already there; an existing entry
        // is left as it is.
        if (findRegisteredView(view) == null) {
            this.registeredViews.add(new ViewRef(view));
        }
    }

    public void clearRegisteredViews() {
        if (this.detached) {
            return;
        }
        this.registeredViews.clear();
    }

    public List<ViewRef> getRegisteredViews() {
        // Returns the live list, not a copy, so changes made by callers affect the session.
        return this.registeredViews;
    }

    void end() {
        // A second call throws; ended is set only after the bridge call, so if that call throws,
        // ended stays false.
        ensureNotEnded();
        ((WebViewBridge) CallDispatcher.obfuscate(180, this, null)).notifyStart();
        this.ended = true;
    }

    /**
     * @return The {@link WebViewBridge}.
     */
    public WebViewBridge getTracker() {
        return this.tracker;
    }

    /**
     * @return The unique {@link WebViewAdSession} identifier.
     */
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * @return The view currently being tracked.
     */
    public View getView() {
        return viewRef.get();
    }

    /**
     * @return True if the session is currently active.
     */
    public boolean isActive() {
        // True only between start() and stop().
        return started && !detached;
    }

    /**
     * @return True if the session has been started.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * @return True if the session has been detached.
     */
    public boolean isDetached() {
        return detached;
    }

    /**
     * @return The tracking state of the {@link #reporter}, queried through the dispatcher.
     */
    public boolean isTrackingEnabled() {
        return (Boolean) CallDispatcher.obfuscate(181,
                reporter, null);
    }

    /**
     * @return The availability of the {@link #reporter}, queried through the dispatcher.
     */
    public boolean isReporterAvailable() {
        return (Boolean) CallDispatcher.obfuscate(182,
                reporter, null);
    }

}
