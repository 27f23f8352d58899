package app.webview.bridge;

import android.content.Context;

/**
 * The public start of the measurement part: activation, its state, and script injection.
 */
public final class Measurement {
    private static final SdkInitializer initializer = new SdkInitializer();

    /**
     * Checks the version and context, and runs the start-up steps once. Returns false for a
     * version of another major.
     */
    public static boolean activate(String version, Context context) {
        return initializer.initialize(version, context);
    }

    public static boolean isActive() {
        return initializer.isStarted();
    }

    /**
     * Wraps the script and places it in the HTML.
     */
    public static String injectScript(String script, String html) {
        return ContentInjector.wrapAndInject(script, html);
    }
}
