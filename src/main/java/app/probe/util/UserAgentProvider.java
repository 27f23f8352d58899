package app.probe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

/**
 * Reads the web view's user agent. The web view is made on the main thread, so this must be called
 * off it: it waits there until the main thread hands the answer over.
 */
public final class UserAgentProvider {
    public static final String TAG = "UserAgentProvider";

    public static String getUserAgent(Context context) throws InterruptedException {
        SynchronousQueue<String> queue = new SynchronousQueue<String>();
        new Handler(Looper.getMainLooper()).post(new UserAgentFetcher(context, queue));
        return queue.take();
    }
}
