package app.webview.bridge.core;

import android.content.Context;

/**
 * Holds the application context that start-up hands in, for the bridges to read.
 */
public final class Sdk {
    private static final Sdk instance = new Sdk();

    private Context context;

    public static Sdk getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
