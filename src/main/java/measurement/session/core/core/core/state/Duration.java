/*
 * Stores the last reported volume and at once forwards it to the tracker of every session in
 * Registry's active list, so sessions that have not started get nothing. start creates a
 * VolumeObserver on the main looper, with this object as its reporter.
 */
package measurement.session.core.core.core.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.session.WebViewAdSession;
import measurement.session.core.core.core.core.VolumeCalculator;
import measurement.session.core.core.core.core.VolumeObserver;
import measurement.session.core.core.core.core.VolumeReporter;

/**
 * Keeps the device volume that the {@link VolumeObserver} reports and passes each one on to the
 * bridges of the active sessions.
 */
public final class Duration implements VolumeReporter {
    private static final Duration instance = new Duration();

    private float volume;

    public static Duration getInstance() {
        return instance;
    }

    public void start(Context context) {
        new VolumeObserver(new Handler(Looper.getMainLooper()), context, new VolumeCalculator(), this).start();
    }

    @Override
    public void reportVolume(float volume) {
        this.volume = volume;
        for (WebViewAdSession session : Registry.getInstance().getActiveSessions()) {
            session.getTracker().sendFloat(volume);
        }
    }

    /**
     * Returns the last reported volume boxed, or 0 before any report.
     */
    public Float getVolume() {
        return volume;
    }
}
