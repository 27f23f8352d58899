/*
 * Tests measurement activation and how a script is placed into HTML. activate refuses this version
 * and null arguments, which leaves the library inactive, so no session transition can be created.
 * injectScript wraps the script between PREFIX and SUFFIX. It puts the script after a marker
 * outside the ranges opened by OPEN and closed by CLOSE, or before the page when no usable marker
 * is found.
 */
package app.webview.bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.session.AdSessionContext;
import ads.session.Mode;
import ads.session.PartnerInfo;
import ads.session.TransitionSpec;
import ads.session.ViewTransition;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    // The stand-in decoder leaves the wrapper and the markers as their hidden strings.
    private static final String PREFIX = "bd6ff76880366248a919dd9c9b537c37df0ed4553318f1acf1ae44d6a4bf366d";
    private static final String SUFFIX = "e23addfa3b06d0d4e84fe788b2a51a06";
    private static final String PRIMARY = "938f263c0df4ab2f2e166b729fafd8fa64a08ae9629c4f6e6cbd50f61b2fd514";
    private static final String FALLBACK = "2c5274c3ef6b9e3f000e6b7b0d2ba8a36418954efb3f890a4faa49203cbf5bc6";
    private static final String OPEN = "0f60e52076e617563ee5b5a1608dbf2f";
    private static final String CLOSE = "36f68f26e43273e4124c9a4e0a7d26f3";
    private static final String INJECTION = PREFIX + "js()" + SUFFIX;

    @Test
    public void activationStopsAtTheVersionCheck() {
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> Measurement.activate("1.4.2", RuntimeEnvironment.getApplication()));
        // The refusal message ends with the refused version string.
        assertTrue(refused.getMessage().endsWith("1.4.2"));
        assertThrows(IllegalArgumentException.class, () -> Measurement.activate(null, RuntimeEnvironment.getApplication()));
        assertThrows(IllegalArgumentException.class, () -> Measurement.activate("1.4.2", null));
        assertFalse(Measurement.isActive());
        // Without activation, creating a view transition throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ViewTransition.create(TransitionSpec.create(Mode.ACTIVE,
                Mode.ACTIVE, false), AdSessionContext.createForOwner(PartnerInfo.create("p", "1"), "o",
                java.util.Collections.emptyList(), null)));
    }

    @Test
    public void scriptGoesFirstWithoutAMarker() {
        // Without a marker, the wrapped script is placed before the page.
        assertEquals(INJECTION + "<p>page</p>", Measurement.injectScript("js()", "<p>page</p>"));
    }

    @Test
    public void scriptFollowsTheFirstMarkerOutsideExcludedRanges() {
        String html = "a" + OPEN + PRIMARY + CLOSE + "b" + PRIMARY + "c" + PRIMARY;
        // The first PRIMARY lies between OPEN and CLOSE and is skipped, so the script goes after
        // the second PRIMARY, right before "c"; the third PRIMARY gets nothing.
        assertEquals("a" + OPEN + PRIMARY + CLOSE + "b" + PRIMARY + INJECTION + "c" + PRIMARY,
                Measurement.injectScript("js()", html));
        // A stronger marker wins over an earlier fallback one.
        assertEquals(FALLBACK + "x" + PRIMARY + INJECTION, Measurement.injectScript("js()", FALLBACK + "x" + PRIMARY));
        // An unclosed range hides everything after it.
        assertEquals(INJECTION + OPEN + PRIMARY, Measurement.injectScript("js()", OPEN + PRIMARY));
    }
}
