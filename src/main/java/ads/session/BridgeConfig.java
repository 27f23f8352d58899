package ads.session;

/**
 * The impression type of an {@link AdSessionContext}: SCRIPTED with verification scripts, else NONE.
 */
public enum BridgeConfig {
    SCRIPTED,
    NONE
}
