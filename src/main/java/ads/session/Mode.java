/*
 * The modes of a TransitionSpec; a DEFAULT first mode is refused.
 */
package ads.session;

public enum Mode {
    ACTIVE,
    DEFAULT,
    NONE
}
