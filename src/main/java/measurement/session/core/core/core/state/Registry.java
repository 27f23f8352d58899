/*
 * Shared lists of sessions. add puts a session into the full list, activate puts it into the
 * active list, and remove takes it out of both. Readers get unmodifiable views, so later changes
 * show through a view already returned.
 */
package measurement.session.core.core.core.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ads.session.WebViewAdSession;

/**
 * Every session that exists, and those of them that have started. A removed session leaves both.
 */
public final class Registry {
    private static final Registry instance = new Registry();

    private final ArrayList<WebViewAdSession> sessions = new ArrayList<WebViewAdSession>();
    private final ArrayList<WebViewAdSession> activeSessions = new ArrayList<WebViewAdSession>();

    public static Registry getInstance() {
        return instance;
    }

    public void add(WebViewAdSession session) {
        // There is no check for duplicates: adding a session twice lists it twice, and remove then
        // takes out only one copy.
        sessions.add(session);
    }

    public void activate(WebViewAdSession session) {
        activeSessions.add(session);
    }

    public void remove(WebViewAdSession session) {
        sessions.remove(session);
        activeSessions.remove(session);
    }

    public Collection<WebViewAdSession> getSessions() {
        return Collections.unmodifiableCollection(sessions);
    }

    public Collection<WebViewAdSession> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }
}
