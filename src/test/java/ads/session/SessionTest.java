/*
 * Robolectric tests that drive sessions end to end. Value objects reject bad arguments, a web view
 * session sends its setup, start and finish calls, an owner session loads its own page, and volume
 * and screen events reach only started sessions. Tests read RecordingWebView.calls(name) to get
 * the scripts sent to one bridge method. Registry, Duration, Sdk and EventSender are shared
 * singletons, so each session made here is kept in a list and stopped after the test, and stopping
 * also removes it from Registry.
 */
package ads.session;

import android.app.Application;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.content.Intent;

import app.device.validation.DeviceInfo;
import app.ui.transition.animator.ViewAnimator;
import app.webview.bridge.core.EventSender;
import app.webview.bridge.core.Sdk;
import measurement.session.core.core.core.state.Duration;
import measurement.session.core.core.core.state.Registry;
import testing.RecordingWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private Application app;
    private PartnerInfo partner;
    private final List<WebViewAdSession> sessions = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As SdkInitializer's start-up does; activation itself stops at the hidden version pattern.
        Sdk.getInstance().setContext(app);
        partner = PartnerInfo.create("partner", "1.2");
    }

    @After
    public void tearDown() {
        for (WebViewAdSession session : sessions) {
            session.stop();
        }
    }

    /**
     * Every session is created here so that tearDown can stop it.
     */
    private WebViewAdSession session(TransitionSpec spec, AdSessionContext context) {
        WebViewAdSession session = new WebViewAdSession(spec, context);
        sessions.add(session);
        return session;
    }

    private WebViewAdSession webSession(WebView webView) {
        // A web view context with no custom data, whose impression type is NONE.
        return session(TransitionSpec.create(Mode.ACTIVE, Mode.ACTIVE, false),
                AdSessionContext.createForWebView(partner, webView, null));
    }

    @Test
    public void valueObjectsCheckTheirArguments() throws Exception {
        AdCreative script = AdCreative.create("vendor", new URL("https://example.test/v.js"), "params");
        assertEquals("params", script.getSubtitle());
        assertThrows(IllegalArgumentException.class, () -> AdCreative.create("", new URL("https://example.test/v.js"), "params"));
        assertThrows(IllegalArgumentException.class, () -> PartnerInfo.create("partner", null));

        WebView webView = new WebView(app);
        assertEquals(BridgeConfig.NONE, AdSessionContext.createForWebView(partner, webView, null).getImpressionType());
        AdSessionContext owner = AdSessionContext.createForOwner(partner, "owner", Collections.<AdCreative>emptyList(), null);
        assertEquals(BridgeConfig.SCRIPTED, owner.getImpressionType());
        // 257 characters of custom data are refused and 256 are accepted, so 256 is the largest
        // length allowed.
        char[] data = new char[257];
        Arrays.fill(data, 'x');
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(partner, webView, new String(data)));
        assertNotNull(AdSessionContext.createForWebView(partner, webView, new String(data, 0, 256)));
        // A null script list is refused, while the empty list above is accepted.
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForOwner(partner, "owner", null, null));

        TransitionSpec spec = TransitionSpec.create(Mode.ACTIVE, null, true);
        assertTrue(spec.isFrom());
        assertFalse(spec.isTo());
        assertEquals(3, spec.toJson().length());
        // DEFAULT as the first mode is refused, even with ACTIVE as the second.
        assertThrows(IllegalArgumentException.class, () -> TransitionSpec.create(Mode.DEFAULT, Mode.ACTIVE, false));
    }

    @Test
    public void webViewSessionStartsBindsAndStops() throws Exception {
        RecordingWebView webView = new RecordingWebView(app);
        WebViewAdSession session = webSession(webView);
        // init is sent when the session is created, before start.
        assertEquals(1, webView.calls("init").size());
        session.start();
        // A second start sends nothing more, so startSession is counted once.
        session.start();
        List<String> starts = webView.calls("startSession");
        assertEquals(1, starts.size());
        String call = starts.get(0);
        assertTrue(call.contains(JSONObject.quote(session.getSessionId())));
        assertTrue(call.contains("\"partner\""));
        assertTrue(call.contains(app.getPackageName()));
        assertTrue(call.contains(DeviceInfo.getDeviceJson().toString()));
        // Starting also sends the current volume once, so a started session has a volume from the
        // outset.
        assertEquals(1, webView.calls("setDeviceVolume").size());
        assertTrue(Registry.getInstance().getActiveSessions().contains(session));

        View view = new View(app);
        WebViewAdSession other = webSession(new RecordingWebView(app));
        other.bindView(view);
        // A view bound to two sessions stays only with the session that bound it last, and the
        // other session's getView turns null.
        session.bindView(view);
        assertSame(view, session.getView());
        assertNull(other.getView());

        session.unbindView(view);
        session.unbindView(view);
        // Two unbinds of the same view still leave one registered view.
        assertEquals(1, session.getRegisteredViews().size());

        session.stop();
        assertEquals(1, webView.calls("finishSession").size());
        assertNull(session.getTracker());
        assertFalse(Registry.getInstance().getSessions().contains(session));
        assertFalse(session.isActive());
    }

    @Test
    public void ownerSessionLoadsItsOwnPage() throws Exception {
        AdCreative script = AdCreative.create("vendor", new URL("https://example.test/v.js"), "params");
        WebViewAdSession session = session(TransitionSpec.create(Mode.ACTIVE, Mode.ACTIVE, false),
                AdSessionContext.createForOwner(partner, "var owner = 1;", Collections.singletonList(script), null));
        // An owner session makes its own web view, which is reached through the tracker.
        WebView webView = session.getTracker().getWebView();
        assertNotNull(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The Robolectric shadow keeps the last HTML loaded, so the page text can be checked
        // without running it.
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("var owner = 1;"));
        assertTrue(page.contains("src=\"https://example.test/v.js\""));
    }

    @Test
    public void impressionIsSentOnce() {
        RecordingWebView webView = new RecordingWebView(app);
        WebViewAdSession session = webSession(webView);
        AdSessionWrapper wrapper = AdSessionWrapper.wrap(session);
        assertThrows(IllegalStateException.class, () -> AdSessionWrapper.wrap(session));
        // Starting the wrapper starts the session and sends one impression. A second start throws
        // and sends no further impression.
        wrapper.start();
        assertTrue(session.isStarted());
        assertEquals(1, webView.calls("startSession").size());
        assertEquals(1, webView.calls("impressionOccurred").size());
        assertThrows(IllegalStateException.class, () -> wrapper.start());
        assertEquals(1, webView.calls("impressionOccurred").size());
    }

    @Test
    public void wrapNeedsATrackedSpec() {
        // With NONE as the first mode, wrapping is refused.
        WebViewAdSession session = session(TransitionSpec.create(Mode.NONE, Mode.ACTIVE, false),
                AdSessionContext.createForWebView(partner, new WebView(app), null));
        assertThrows(IllegalStateException.class, () -> AdSessionWrapper.wrap(session));
    }

    @Test
    public void mediaEventsCarryValueAndVolume() {
        RecordingWebView webView = new RecordingWebView(app);
        WebViewAdSession session = webSession(webView);
        ViewAnimator animator = ViewAnimator.create(session);
        // Only one animator can be created per session.
        assertThrows(IllegalStateException.class, () -> ViewAnimator.create(session));
        session.start();
        // The volume is reported before the events so each event can carry it: 0.5 and 0.75 both
        // appear in the first event.
        Duration.getInstance().reportVolume(0.75f);
        animator.fadeTo(0.5f);
        animator.scaleTo(2f, 0.5f);
        List<String> events = webView.calls("publishEvent");
        assertEquals(2, events.size());
        assertTrue(events.get(0).contains("0.5") && events.get(0).contains("0.75"));
        // The second event carries the scale 2 under the key as written.
        assertTrue(events.get(1).contains("\"be2c6b0390adcebc3db92a316aa960a0\":2"));
        // A fade of 1.2 and a scale of 0 are both refused.
        assertThrows(IllegalArgumentException.class, () -> animator.fadeTo(1.2f));
        assertThrows(IllegalArgumentException.class, () -> animator.scaleTo(0f, 0.5f));
        animator.start();
        animator.pause();
        animator.resume();
        animator.stop();
        animator.cancel();
        animator.reverse();
        animator.restart();
        animator.release();
        // The eight lifecycle calls send one event each, so 2 plus 8 gives 10.
        assertEquals(10, webView.calls("publishEvent").size());
    }

    @Test
    public void volumeReachesActiveSessions() {
        RecordingWebView started = new RecordingWebView(app);
        RecordingWebView idle = new RecordingWebView(app);
        webSession(started).start();
        webSession(idle);
        Duration.getInstance().reportVolume(0.25f);
        assertTrue(started.calls("setDeviceVolume").contains("window.measurementBridge.setDeviceVolume(0.25)"));
        // The idle session was never started, so it is not in the active list and gets no volume.
        assertTrue(idle.calls("setDeviceVolume").isEmpty());
        assertEquals(0.25f, Duration.getInstance().getVolume(), 0f);
        // The platform's AudioManager, registered under the hidden name that the observer asks for.
        AudioManager audio = app.getSystemService(AudioManager.class);
        shadowOf(app).setSystemService("e6aca655e58fbdd12c7d87b1eaf17e29", audio);
        shadowOf(audio).setStreamMaxVolume(10);
        // The observer reads level 4 of maximum 10 when it starts, giving 0.4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        Duration.getInstance().start(app);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        // Changing to 6 and notifying the system settings URI makes the observer read again: 6 of
        // 10 gives 0.6.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // No change since the last reading: nothing more is sent.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        List<String> volumes = started.calls("setDeviceVolume");
        // The first two entries come from start and from the 0.25 report, so subList skips them
        // and checks only the observer's two readings.
        assertEquals(Arrays.asList("window.measurementBridge.setDeviceVolume(0.4)",
                "window.measurementBridge.setDeviceVolume(0.6)"), volumes.subList(2, volumes.size()));
    }

    @Test
    public void screenStateReachesActiveSessions() {
        RecordingWebView webView = new RecordingWebView(app);
        webSession(webView).start();
        // The receiver is registered after the session starts, so both broadcasts below find an
        // active session.
        EventSender.getInstance().init(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Screen off and then on give two setState calls in that order, each with its state string
        // as written.
        assertEquals(Arrays.asList("window.measurementBridge.setState(\"98e8d0f11455eb806f48649d0d51e1f6\")",
                "window.measurementBridge.setState(\"d8ced2781b8580902c0c840482d0428a\")"), webView.calls("setState"));
    }
}
