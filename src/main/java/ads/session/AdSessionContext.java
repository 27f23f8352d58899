package ads.session;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.validation.Validator;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

/**
 * An object to contain the information about a created {@link WebViewAdSession}.
 */
public final class AdSessionContext {

    private final PartnerInfo partner;
    private final WebView webView;
    private final String ownerId;
    private final BridgeConfig impressionType;
    private final String customData;
    private final List verificationScripts;
    private String cachedCustomData;
    private List<AdCreative> cachedScripts;
    private String cachedOwnerId;
    private WebView cachedWebView;
    private String spareCustomData;
    private PartnerInfo cachedPartner;
    private String legacyCustomData;
    private BridgeConfig cachedImpressionType;
    private BridgeConfig spareImpressionType;

    /**
     * The script list is copied, so later changes to the caller's list do not reach this context.
     * Any non-null list, even an empty one, gives SCRIPTED; only null gives NONE.
     */
    private AdSessionContext(final PartnerInfo partner, final WebView webView, final String ownerId,
                             final List<AdCreative> verificationScripts,
                             final String customData) {
        // Assigned before the branch so the field is never null; web view contexts keep it empty.
        this.verificationScripts = new ArrayList();
        this.partner = partner;
        this.webView = webView;
        this.ownerId = ownerId;
        if (verificationScripts != null) {
            this.verificationScripts.addAll(verificationScripts);
            this.impressionType = BridgeConfig.SCRIPTED;
        } else {
            this.impressionType = BridgeConfig.NONE;
        }
        this.customData = customData;
    }

    /**
     * Creates a context for a web view.
     *
     * @param partner    The partner information.
     * @param webView    The web view.
     * @param customData An optional custom string.
     * @return A new ad session context.
     */
    public static AdSessionContext createForWebView(final PartnerInfo partner,
                                                    final WebView webView, final String customData) {
        CallDispatcher.obfuscate(151, null, new Object[]{partner,
                StringDecryptor.decryptString(
                        "f0fb2fe49a8de011fed899f41664bc21")});
        {
            java.lang.Object[] objArr = new java.lang.Object[2];
            objArr[0] = webView;
            objArr[1] = StringDecryptor.decryptString(
                    "93908e9f482d7a4d4aa4bfa7ad049878");
            CallDispatcher.obfuscate(152, null, objArr);
        }
        // Null custom data is allowed. Only a non-null value is checked, against a length of 256.
        if (customData != null) {
            {
                String decryptString = StringDecryptor.decryptString(
                        "7c382cb765a7a82937e18b45a31f808833bccdb30e9a2a9fe249d07a5deb58cf0a40f5392d37734d621a43e40eeae435564084934f18022d84a7dbe7c8ad6533");
                CallDispatcher.obfuscate(153, null, new Object[]{customData, Integer.valueOf(256),
                        decryptString});
            }
        }
        // Web view contexts always pass a null owner id and null scripts, so their impression type
        // is always NONE.
        return new AdSessionContext(partner, webView, null, null, customData);
    }

    /**
     * Creates a context for an owner.
     *
     * @param partner             The partner information.
     * @param ownerId             The ID of an owner.
     * @param verificationScripts A list of verification scripts.
     * @param customData          An optional custom string.
     * @return A new ad session context.
     */
    public static AdSessionContext createForOwner(final PartnerInfo partner, final String ownerId,
                                                  final List<AdCreative> verificationScripts, final String customData) {
        // partner, ownerId and the script list each go through a not-null check. An empty script
        // list is still accepted and yields SCRIPTED.
        Validator.checkNotNull(partner, StringDecryptor.decryptString(
                "f0fb2fe49a8de011fed899f41664bc21"));
        Validator.checkNotNull((Object) ownerId, StringDecryptor.decryptString(
                "ffa6d91f523878f28f972c7fb6dac238d52f22854c61e55ef479c18e80a4af37"));
        Validator.checkNotNull(verificationScripts, StringDecryptor.decryptString(
                "4bb69426478c3418be216b229f79ed098e038bd2c30aadff6681d36762ed8b71648498361a7758ce298d790563b44a48"));
        if (customData != null) {
            // Same 256 limit as in createForWebView.
            Validator.checkMaxLength(customData, 256,
                    StringDecryptor.decryptString(
                            "7c382cb765a7a82937e18b45a31f808833bccdb30e9a2a9fe249d07a5deb58cf0a40f5392d37734d621a43e40eeae435564084934f18022d84a7dbe7c8ad6533"));
        }
        // Owner contexts carry no web view, so getWebView returns null for them.
        return new AdSessionContext(partner, null, ownerId, verificationScripts, customData);
    }

    /**
     * @return The partner information.
     */
    public PartnerInfo getPartner() {
        return this.partner;
    }

    /**
     * @return The list of verification scripts.
     */
    public List<AdCreative> getVerificationScripts() {
        // A read-only view of the internal list: callers cannot change it, but it reflects the
        // stored scripts.
        return Collections.unmodifiableList(this.verificationScripts);
    }

    /**
     * @return The web view. This will only be set when using {@link #createForWebView(PartnerInfo, WebView, String)}.
     */
    public WebView getWebView() {
        return this.webView;
    }

    /**
     * @return The custom string. This may be null if not set.
     */
    public String getCustomData() {
        return this.customData;
    }

    /**
     * @return The owner id.
     */
    public String getOwnerId() {
        return this.ownerId;
    }

    /**
     * @return {@link BridgeConfig#SCRIPTED} when verification scripts were given, else {@link BridgeConfig#NONE}.
     */
    public BridgeConfig getImpressionType() {
        return this.impressionType;
    }
}
