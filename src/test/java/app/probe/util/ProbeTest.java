/*
 * Checks the probe helpers against Robolectric's application: the permission check, locale choice,
 * network status, the web view user agent and bitmap upload. Several helpers fetch permissions or
 * system services under fixed names the platform does not register. The tests therefore either
 * grant or register that exact name or expect the lookup to fail. The user agent test coordinates
 * a blocked worker thread with the main looper.
 */
package app.probe.util;

import android.Manifest;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    // The hidden permission name that NetworkStatus asks for before reading the network.
    private static final String NETWORK_PERMISSION =
            "60ea7b911ffccec79ad072d9a13afebcc908b28d1163ec45ca4857fe38725fb08b8615d7298213800c5414930d007996";

    /**
     * Each test gets this application, and its grants and registered services hold within that
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void libraryChecksThePermission() {
        // invokeLibrary reports whether the context holds the permission, so it turns true only
        // after the grant.
        assertFalse(LibraryInvoker.invokeLibrary(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(LibraryInvoker.invokeLibrary(app, Manifest.permission.CAMERA));
    }

    @Test
    public void localeIsTheFirstOfTheList() {
        Configuration configuration = new Configuration();
        configuration.setLocales(new LocaleList(Locale.FRANCE, Locale.US));
        // getLocale takes the first entry of the configuration's locale list.
        assertEquals(Locale.FRANCE, LocaleHelper.getLocale(configuration));
    }

    @Test
    public void hiddenServiceNamesGiveNoService() {
        // Without the permission the status gives an empty subtype name.
        NetworkStatus status = NetworkHelper.getNetworkStatus(app);
        assertEquals("", status.getSubtypeName());
        shadowOf(app).grantPermissions(NETWORK_PERMISSION);
        // With the permission granted, each lookup by an unregistered name ends in
        // ClassCastException instead of returning a manager.
        assertThrows(ClassCastException.class, () -> new NetworkStatus(app));
        assertThrows(ClassCastException.class, () -> ServiceHelper.getTelephonyManager(app));
        assertThrows(ClassCastException.class, () -> ServiceHelper.getWindowManager(app));
        // The platform's ConnectivityManager, registered under the hidden name that NetworkHelper asks for.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(app).setSystemService("9fb744cc9c66c26ad9ebcbec17db56fe", connectivity);
        // A connected LTE mobile network, whose subtype name "LTE" is what getSubtypeName then
        // reports.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        mobile.setSubtype(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        assertEquals("LTE", new NetworkStatus(app).getSubtypeName());
        shadowOf(mobile).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        // Once the network is disconnected, the name falls back to empty.
        assertEquals("", new NetworkStatus(app).getSubtypeName());
    }

    @Test
    public void userAgentComesFromTheWebView() throws Exception {
        AtomicReference<String> agent = new AtomicReference<>();
        // getUserAgent blocks its caller, so it runs on a second thread while this one drives the
        // main looper; an interrupt only ends that thread.
        Thread caller = new Thread(() -> {
            try {
                agent.set(UserAgentProvider.getUserAgent(app));
            } catch (InterruptedException ignored) {
            }
        });
        caller.start();
        // The fetcher only hands over to a caller that already waits.
        while (caller.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        // Running the main looper's queued work produces the agent and wakes the caller; the join
        // caps the wait at five seconds.
        shadowOf(Looper.getMainLooper()).idle();
        caller.join(5000);
        // The result is the default user agent of a fresh WebView.
        assertEquals(new android.webkit.WebView(app).getSettings().getUserAgentString(), agent.get());
    }

    @Test
    public void uploadStopsAtTheHiddenRequestMethod() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, and the handler counts every request that
        // arrives.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
            // uploadBitmap gives false and no request reaches the server, so it stops before
            // anything is sent.
            assertFalse(BitmapUploader.uploadBitmap(bitmap, url));
            assertEquals(0, requests.get());
        } finally {
            // The server stops even when an assertion fails.
            server.stop(0);
        }
    }
}
