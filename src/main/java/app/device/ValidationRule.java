package app.device;

/**
 * One rule of a {@link RedirectConfig}'s validation list.
 */
public final class ValidationRule {
}
