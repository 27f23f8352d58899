package measurement.session.core.core.core.core;

/**
 * Receives the device volume each time a {@link VolumeObserver} reads a new one.
 */
public interface VolumeReporter {
    void reportVolume(float volume);
}
