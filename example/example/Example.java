/*
 * Walks an app through the library under Robolectric and prints each result instead of asserting
 * it. It activates measurement, builds a partner and an owner ad session context, calls a Bundle
 * service through BundleStub.asInterface, and copies a RedirectStep. An IllegalArgumentException
 * from activation is printed and not rethrown, so the later steps still run.
 */
package example;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Collections;

import ads.session.AdCreative;
import ads.session.AdSessionContext;
import ads.session.PartnerInfo;
import app.device.RedirectStep;
import app.ipc.BundleService;
import app.ipc.BundleStub;
import app.webview.bridge.Measurement;

/**
 * What an app does with this library, run under Robolectric:
 * mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** The app's own service: it answers each Bundle with a greeting. */
    static class GreetingService extends BundleStub {
        /**
         * Reads the request's name and returns a new Bundle with the greeting; a request with no
         * name gives "hello null", since string concatenation turns the null into that text.
         */
        @Override
        public Bundle exchangeBundle(Bundle request) {
            Bundle reply = new Bundle();
            reply.putString("greeting", "hello " + request.getString("name"));
            return reply;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try {
            System.out.println("activated: " + Measurement.activate("1.0.0", context));
        } catch (IllegalArgumentException e) {
            System.out.println("activation refused: " + e.getMessage());
        }
        // isActive reads the initializer's started state, so it shows whether the activation above
        // got through.
        System.out.println("active: " + Measurement.isActive());

        PartnerInfo partner = PartnerInfo.create("example-partner", "2.1");
        AdCreative script = AdCreative.create("vendor", new URL("https://vendor.example/verify.js"), "key=value");
        // An owner context reports SCRIPTED as its impression type, even with an empty script
        // list, as SessionTest checks.
        AdSessionContext adContext = AdSessionContext.createForOwner(partner, "owner-1",
                Collections.singletonList(script), "custom");
        System.out.println("partner: " + partner.getName() + " " + partner.getVersion());
        System.out.println("context: owner " + adContext.getOwnerId() + ", " + adContext.getImpressionType()
                + ", scripts " + adContext.getVerificationScripts().size());

        // GreetingService answers the name "app" with "hello app".
        BundleService service = BundleStub.asInterface(new GreetingService());
        Bundle request = new Bundle();
        request.putString("name", "app");
        System.out.println("service answered: " + service.exchangeBundle(request).getString("greeting"));

        RedirectStep step = new RedirectStep("https://ads.example/click", 120L, 302, Collections.singletonList("a=1"));
        // The mask 1 | 2 | 8 evaluates to 11. The last print compares the copy with a step that
        // has the original's URL, 120 and list but status 200.
        RedirectStep copy = RedirectStep.copyDefault(step, null, 0L, 200, null, 1 | 2 | 8, null);
        System.out.println("step: " + step);
        System.out.println("copy: " + copy + ", equal: " + step.equals(copy)
                + ", equal to a same-valued step: " + copy.equals(new RedirectStep("https://ads.example/click", 120L,
                200, Collections.singletonList("a=1"))));
    }
}
