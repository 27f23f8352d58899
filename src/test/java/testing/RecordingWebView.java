package testing;

import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A web view that keeps every script run in it. */
public class RecordingWebView extends WebView {
    private final List<String> scripts = new ArrayList<>();

    public RecordingWebView(Context context) {
        super(context);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
    }

    /** Runs what was posted to the main thread, then returns the calls of that bridge method. */
    public List<String> calls(String method) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> found = new ArrayList<>();
        for (String script : scripts) {
            if (script.startsWith("window.measurementBridge." + method + "(")) {
                found.add(script);
            }
        }
        return found;
    }
}
