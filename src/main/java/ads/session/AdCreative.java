/*
 * Holds a creative's name, URL and subtitle, fixed at construction and read back through getters.
 * Instances come only from the static factory, which hands each argument with a decrypted string
 * to CallDispatcher before it calls the private constructor.
 */
package ads.session;

import java.net.URL;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class AdCreative {

    private String title;
    private String caption;
    private String footer;
    private String brand;
    private String landingLabel;
    private URL fallbackUrl;
    private String clickTarget;
    private String trackingCode;

    private final String name;
    private final URL url;
    private final String subtitle;

    /**
     * Private, so the dispatcher calls in create run before any instance exists.
     */
    private AdCreative(String name, URL url, String subtitle) {
        this.name = name;
        this.url = url;
        this.subtitle = subtitle;
    }

    /**
     * Arguments are dispatched in the order name, url, subtitle; if any call throws, no object is
     * built and the later arguments are not dispatched.
     */
    public static AdCreative create(String name, URL url, String subtitle) {
        CallDispatcher.obfuscate(156, null,
                new Object[]{name,
                StringDecryptor.decryptString("e94b7fd7b017c494e8c967dfb706f684245fd8d3a8b7ad2a53ed1fb619c1f905")});
        CallDispatcher.obfuscate(157, null,
                new Object[]{url,
                StringDecryptor.decryptString("619189fa0feb48cbb968e3f995516f65648498361a7758ce298d790563b44a48")});
        CallDispatcher.obfuscate(158, null,
                new Object[]{subtitle,
                StringDecryptor.decryptString("c5098744a2b38c7f8089bfcb6063e4caba67c91500dd035fc05b89a5843b006c3d67ec3e7b0388c20a572ddada48a9ea")});
        return new AdCreative(name, url, subtitle);
    }

    public String getName() {
        return name;
    }

    public URL getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
