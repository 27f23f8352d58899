/*
 * Watches system settings and reports the music stream's volume, as turned into a float by a
 * VolumeCalculator, to a VolumeReporter. start reads and reports the current value, then registers
 * this observer for the settings URI and everything under it. Each onChange rereads the value and
 * reports it only when it differs from the last value reported. stop unregisters the observer from
 * the same context's content resolver.
 */
package measurement.session.core.core.core.core;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * An observer to listen to changes to the volume and report them to a {@link VolumeReporter}.
 */
public final class VolumeObserver extends ContentObserver {
    private Context firstBackupContext;
    private VolumeReporter firstBackupReporter;
    private VolumeCalculator firstBackupSession;
    /**
     * The last value passed to the reporter, and the baseline that onChange compares against.
     */
    private float lastVolume;
    private final AudioManager audioManager;
    private final Context context;
    private final VolumeCalculator calculator;
    private VolumeReporter secondBackupReporter;
    private Context secondBackupContext;
    private VolumeCalculator secondBackupSession;
    private final VolumeReporter reporter;
    private float backupVolume;
    private Context thirdBackupContext;
    private VolumeReporter thirdBackupReporter;
    private VolumeCalculator thirdBackupSession;
    private AudioManager backupAudioManager;

    public VolumeObserver(final Handler handler, final Context context,
                          final VolumeCalculator calculator, final VolumeReporter reporter) {
        super(handler);
        this.context = context;
        // The cast assumes the system service looked up here is an AudioManager.
        this.audioManager = (AudioManager) context.getSystemService(
                StringDecryptor.decryptString(
                    "e6aca655e58fbdd12c7d87b1eaf17e29")
        );
        this.calculator = calculator;
        this.reporter = reporter;
    }

    private boolean hasVolumeChanged(float f) {
        // Exact float comparison, so any difference at all triggers a report, while an unchanged
        // value such as 0.5 followed by 0.5 does not.
        return f != lastVolume;
    }

    private float readVolume() {
        // The music stream's current level and maximum go to the calculator
        // together, and the float it returns is the value reported.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        {
            float f = ((Float) CallDispatcher.obfuscate(98,
                    calculator,
                    new Object[]{
                            Integer.valueOf(streamVolume),
                            Integer.valueOf(streamMaxVolume)
                    }
            )).floatValue();
            return f;
        }
    }

    private void notifyReporter() {
        reporter.reportVolume(lastVolume);
    }

    public void start() {
        lastVolume = readVolume();
        notifyReporter();
        // With notifyForDescendants true, a change to any system setting calls onChange, and
        // hasVolumeChanged filters out the ones that leave the volume the same.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        float readVolume = readVolume();
        // Only a changed value is stored and reported, so repeated settings changes do not send
        // duplicate reports.
        if (hasVolumeChanged(readVolume)) {
            lastVolume = readVolume;
            notifyReporter();
        }
    }
}
