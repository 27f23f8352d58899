/*
 * Checks the value classes' masked copy factories, together with their equality, hash codes and
 * null checks. Each test builds a source object, calls copyWithDefaults or copyDefault with one
 * replacement per field and an int mask, and compares the result with an object built directly.
 * The assertions show that a set bit at a field's index keeps the source's value there, while a
 * clear bit takes the replacement. A null value that ends up in the copy is refused with
 * IllegalArgumentException.
 */
package app.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ValueObjectsTest {
    /**
     * Builds an AdRequestInfo whose 21 string fields are the prefix followed by the field's index,
     * so "s" gives s0 to s20 and each field's origin can be read from its value.
     */
    private static AdRequestInfo request(String prefix) {
        String[] v = new String[21];
        for (int i = 0; i < 21; i++) {
            v[i] = prefix + i;
        }
        return new AdRequestInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
    }

    @Test
    public void adRequestInfoCopiesMaskedFields() {
        AdRequestInfo source = request("s");
        AdRequestInfo other = request("o");
        // The mask sets bits 0, 19 and 20, so fields 0, 19 and 20 keep s0, s19 and s20, while
        // field 1 becomes o1 from the replacements.
        AdRequestInfo copy = AdRequestInfo.copyWithDefaults(source, "o0", "o1", "o2", "o3", "o4", "o5", "o6", "o7",
                "o8", "o9", "o10", "o11", "o12", "o13", "o14", "o15", "o16", "o17", "o18", "o19", "o20",
                0x1 | 0x80000 | 0x100000, null);
        assertEquals("s0", copy.getLatitude());
        assertEquals("o1", copy.getLongitude());
        assertEquals("s19", copy.getSdkVersion());
        assertEquals("s20", copy.getPublisherId());
        // With mask 0 every field comes from o0 to o20, so the copy equals request("o").
        assertEquals(other, AdRequestInfo.copyWithDefaults(source, "o0", "o1", "o2", "o3", "o4", "o5", "o6", "o7",
                "o8", "o9", "o10", "o11", "o12", "o13", "o14", "o15", "o16", "o17", "o18", "o19", "o20", 0, null));
        AdRequestInfo same = request("s");
        assertEquals(source, same);
        assertEquals(source.hashCode(), same.hashCode());
        // setPublisherId changes the object in place, and equality sees the change; a null value
        // throws and leaves the old value in place.
        same.setPublisherId("changed");
        assertNotEquals(source, same);
        assertEquals("changed", same.getPublisherId());
        assertThrows(IllegalArgumentException.class, () -> same.setPublisherId(null));
        assertEquals("changed", same.getPublisherId());
    }

    @Test
    public void redirectConfigCopiesMaskedFields() {
        List<ValidationRule> rules = Collections.singletonList(new ValidationRule());
        RedirectConfig source = new RedirectConfig(1L, 2, true, 4, 5L, rules);
        // Mask 5 sets bits 0 and 2, so 1L and true come from source and the other four fields from
        // the replacements.
        RedirectConfig copy = RedirectConfig.copyWithDefaults(source, 10L, 20, false, 40, 50L,
                Collections.<ValidationRule>emptyList(), 5, null);
        assertEquals(new RedirectConfig(1L, 20, true, 40, 50L, Collections.<ValidationRule>emptyList()), copy);
        // copy takes every value as given; zeros, false and an empty list equal the no-argument
        // constructor's object.
        assertEquals(new RedirectConfig(), copy.copy(0L, 0, false, 0, 0L, new ArrayList<ValidationRule>()));
        assertEquals(source.hashCode(), new RedirectConfig(1L, 2, true, 4, 5L, rules).hashCode());
        assertNotEquals(source, new RedirectConfig(1L, 2, true, 4, 6L, rules));
        // The list argument must not be null, even when it goes through copy.
        assertThrows(IllegalArgumentException.class, () -> source.copy(1L, 2, true, 4, 5L, null));
    }

    @Test
    public void redirectStepAndValidationResultCopyMaskedFields() {
        List<String> cookies = Arrays.asList("a=1");
        RedirectStep step = new RedirectStep("https://a.test", 3L, 302, cookies);
        // Mask 9 sets bits 0 and 3, so the URL and the cookie list stay from step, while 9L and
        // 200 replace 3L and 302.
        RedirectStep stepCopy = RedirectStep.copyDefault(step, "https://b.test", 9L, 200,
                Collections.<String>emptyList(), 9, null);
        assertEquals(new RedirectStep("https://a.test", 9L, 200, cookies), stepCopy);
        assertEquals(stepCopy.hashCode(), new RedirectStep("https://a.test", 9L, 200, cookies).hashCode());
        assertNotEquals(step, stepCopy);
        assertThrows(IllegalArgumentException.class, () -> new RedirectStep(null, 1L, 200, cookies));

        List<RedirectStep> steps = Collections.singletonList(step);
        ValidationResult result = new ValidationResult("id", 1, 2L, steps, "url", "html", "img", "pub", "meta");
        // Mask 6 keeps fields 1 and 2 (1 and 2L), and the seven other fields take the
        // replacements.
        ValidationResult copy = ValidationResult.copyDefault(result, "id2", 5, 6L, steps, "url2", "html2", "img2",
                "pub2", "meta2", 6, null);
        assertEquals(new ValidationResult("id2", 1, 2L, steps, "url2", "html2", "img2", "pub2", "meta2"), copy);
        // Mask 511 sets the low nine bits, one per field, so every field comes from result and the
        // null replacements are never used.
        assertEquals(result, ValidationResult.copyDefault(result, null, 0, 0L, null, null, null, null, null, null, 511, null));
        assertEquals(result.hashCode(), new ValidationResult("id", 1, 2L, steps, "url", "html", "img", "pub", "meta").hashCode());
        // The last string argument must not be null.
        assertThrows(IllegalArgumentException.class, () -> result.copy("id", 1, 2L, steps, "url", "html", "img", "pub", null));
    }

    @Test
    public void validationResponseCopiesMaskedResults() {
        ValidationResult result = new ValidationResult("id", 1, 2L, Collections.<RedirectStep>emptyList(), "u", "h",
                "i", "p", "m");
        ValidationResponse source = new ValidationResponse(Collections.singletonList(result));
        ValidationResponse empty = new ValidationResponse(Collections.<ValidationResult>emptyList());
        // Mask 1 keeps the source's result list, and mask 0 takes the empty replacement.
        assertEquals(source, ValidationResponse.copyWithDefaults(source, Collections.emptyList(), 1, null));
        assertEquals(empty, ValidationResponse.copyWithDefaults(source, Collections.emptyList(), 0, null));
        assertNotEquals(source, empty);
        assertEquals(source.hashCode(), new ValidationResponse(Collections.singletonList(result)).hashCode());
        // A null list chosen by a clear bit is refused.
        assertThrows(IllegalArgumentException.class, () -> ValidationResponse.copyWithDefaults(source, null, 0, null));
    }
}
