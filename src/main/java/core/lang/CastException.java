package core.lang;

/**
 * Thrown when a value cannot be had as the type that its caller needs.
 */
public class CastException extends ClassCastException {
    public CastException(String message) {
        super(message);
    }
}
