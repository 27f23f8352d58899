package measurement.session.core.core.core.core;

/**
 * Turns a stream's volume level into a fraction of its maximum.
 */
public final class VolumeCalculator {
    /**
     * For example, level 5 of 10 gives 0.5. A maximum that is not positive gives 0.
     */
    public float calculate(int volume, int max) {
        if (max <= 0) {
            return 0f;
        }
        return (float) volume / max;
    }
}
