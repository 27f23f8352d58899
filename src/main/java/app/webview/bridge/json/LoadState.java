/*
 * Three load states, with ordinals in declaration order.
 */
package app.webview.bridge.json;

public enum LoadState {
    IDLE,
    ACTIVE,
    VISIBLE
}
