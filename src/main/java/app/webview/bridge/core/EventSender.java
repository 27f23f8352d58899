/*
 * One shared receiver listens for screen on and off broadcasts. On each one it sends a visibility
 * change to the tracker of every session in Registry's active list: true for screen on, false for
 * screen off. Nothing arrives until init registers it with a context.
 */
package app.webview.bridge.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ads.session.WebViewAdSession;
import measurement.session.core.core.core.state.Registry;

/**
 * Listens for the screen turning on or off and tells every active session's bridge.
 */
public final class EventSender extends BroadcastReceiver {
    private static final EventSender instance = new EventSender();

    public static EventSender getInstance() {
        return instance;
    }

    public void init(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than SCREEN_ON counts as off, SCREEN_OFF included.
        boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        for (WebViewAdSession session : Registry.getInstance().getActiveSessions()) {
            session.getTracker().sendVisibilityChange(on);
        }
    }
}
