package ads.session;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * An object containing information about the partner passed to an {@link AdSessionContext}.
 */
public class PartnerInfo {

    private final String name;
    private final String version;
    private String cachedName;
    private String cachedNameAlt;
    private String legacyName;
    private String cachedVersion;
    private String cachedVersionAlt;
    private String legacyVersion;

    /**
     * Private, so instances come only from create.
     */
    private PartnerInfo(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Create a new {@link PartnerInfo}.
     *
     * @param name    The name of the partner.
     * @param version The version of the partner.
     * @return A new {@link PartnerInfo} object.
     */
    public static PartnerInfo create(final String name, final String version) {
        {
            java.lang.Object[] objArr = new java.lang.Object[2];
            objArr[0] = name;
            objArr[1] = StringDecryptor.decryptString(
                    "806a94fe899536d167bc59bb0d59b1c50995676cf7ad35f005476574118a7d67");
            CallDispatcher.obfuscate(154, null, objArr);
        }
        CallDispatcher.obfuscate(155, null, new Object[]{version,
                StringDecryptor.decryptString(
                        "661a1651f4106417a6d2b7ccab9b5973276a52be036046bcde384c6209207da3")});
        return new PartnerInfo(name, version);
    }

    /**
     * @return The name of the partner.
     */
    public String getName() {
        return name;
    }

    /**
     * @return The version of the partner.
     */
    public String getVersion() {
        return version;
    }
}
