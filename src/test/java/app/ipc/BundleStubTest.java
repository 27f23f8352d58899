package app.ipc;

import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BundleStubTest {
    /** A service that answers with the request and one more entry, and with null for null. */
    static class EchoService extends BundleStub {
        @Override
        public Bundle exchangeBundle(Bundle request) {
            if (request == null) {
                return null;
            }
            Bundle reply = new Bundle(request);
            reply.putBoolean("seen", true);
            return reply;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void bundlesCrossTheProxy() throws Exception {
        // The stub attaches no local interface, so even a binder in this process gets the proxy.
        BundleService service = BundleStub.asInterface(new EchoService());
        assertTrue(service instanceof BundleProxy);
        Bundle request = new Bundle();
        request.putString("id", "42");
        Bundle reply = service.exchangeBundle(request);
        assertEquals("42", reply.getString("id"));
        assertTrue(reply.getBoolean("seen"));
        assertNull(service.exchangeBundle(null));
        assertNull(BundleStub.asInterface(null));
    }
}
