/*
 * Maps each numeric call id to one library call. The switch groups the ids that run the same call,
 * casts target and args to the types that call needs, and returns the result, or null for a void
 * call. Several ids often reach the same method; for example, many run Validator.checkNotNull. An
 * unlisted id throws IllegalArgumentException, and a wrong type fails with ClassCastException at
 * the cast. Calls on singletons take the instance as target, and a caller first gets that instance
 * through a separate id.
 */
package runtime.dispatch;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import ads.session.AdCreative;
import ads.session.AdSessionContext;
import ads.session.Mode;
import ads.session.PartnerInfo;
import ads.session.TransitionSpec;
import ads.session.WebViewAdSession;
import app.device.ValidationResponse;
import app.device.validation.DeviceInfo;
import app.device.validation.DisplayJsonUtils;
import app.device.validation.ErrorLog;
import app.device.validation.Validator;
import app.probe.util.LibraryInvoker;
import app.probe.util.NetworkHelper;
import app.probe.util.UserAgentProvider;
import app.webview.bridge.Measurement;
import app.webview.bridge.core.EventSender;
import app.webview.bridge.core.Sdk;
import app.webview.bridge.core.WebViewMessenger;
import measurement.session.core.core.core.core.VolumeCalculator;
import measurement.session.core.core.core.state.Duration;
import measurement.session.core.core.core.state.Registry;

/**
 * Runs a call by its id: target is the receiver of an instance call (null for a static one) and
 * args are its arguments. A void call returns null.
 */
public final class CallDispatcher {
    /**
     * Args are read by position and only as far as the call needs. An array shorter than that
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Object obfuscate(int id, Object target, Object[] args) {
        switch (id) {
            case 99: case 108: case 144: case 145: case 146: case 151: case 152: case 157: case 172:
            case 183: case 226: case 728: case 739: case 741: case 742: case 801: case 802: case 803:
            case 804: case 805: case 806: case 807: case 815: case 817: case 823: case 824: case 825:
            case 826: case 827: case 828: case 829: case 830: case 846: case 847: case 848:
                // args[0] is the value to check and may be of any type; args[1] is the message,
                // cast to String.
                Validator.checkNotNull(args[0], (String) args[1]);
                return null;
            case 154: case 155: case 156: case 158: case 184:
                Validator.checkNotEmpty((String) args[0], (String) args[1]);
                return null;
            case 153:
                // The args are the string, its maximum length as an Integer, and the message, in
                // that order.
                Validator.checkMaxLength((String) args[0], (Integer) args[1], (String) args[2]);
                return null;
            case 143:
                // Reads neither target nor args, so a null args array is accepted here.
                Validator.ensureLoaded();
                return null;
            case 147:
                Validator.checkNotDefaultMode((Mode) args[0]);
                return null;
            case 100: case 104:
                Validator.checkValidAndFinish((WebViewAdSession) args[0]);
                return null;
            case 101:
                Validator.checkNoError((WebViewAdSession) args[0]);
                return null;
            case 103: case 111: case 249:
                Validator.checkNotBusy((WebViewAdSession) args[0]);
                return null;
            case 109:
                Validator.checkAvailable((WebViewAdSession) args[0]);
                return null;
            case 110:
                Validator.checkNotActive((WebViewAdSession) args[0]);
                return null;
            case 112:
                Validator.checkNoWarning((WebViewAdSession) args[0]);
                return null;
            case 114: case 116: case 122: case 129: case 131: case 133: case 135: case 137: case 139: case 141:
                Validator.checkNotClosed((WebViewAdSession) args[0]);
                return null;
            case 246:
                // A static call: target is not read.
                return Measurement.isActive();
            case 247: case 105:
                // Session instance calls read target, not args; a null target throws
                // NullPointerException.
                return ((WebViewAdSession) target).isStarted();
            case 248:
                return ((WebViewAdSession) target).isDetached();
            case 252: case 107:
                return ((WebViewAdSession) target).isActive();
            case 253:
                return ((WebViewAdSession) target).isReporterAvailable();
            case 254:
                return ((WebViewAdSession) target).isTrackingEnabled();
            case 102: case 113: case 115: case 121: case 128: case 130: case 132: case 134: case 136:
            case 138: case 140: case 142: case 174: case 176: case 179: case 180: case 250: case 251:
                // The tracker is returned as it is and can be null once the session has stopped,
                // as SessionTest checks.
                return ((WebViewAdSession) target).getTracker();
            case 106:
                ((WebViewAdSession) target).start();
                return null;
            case 167: case 173:
                return ((WebViewAdSession) target).getView();
            case 175:
                ((WebViewAdSession) target).clearRegisteredViews();
                return null;
            case 261:
                return ((WebViewAdSession) target).getSessionId();
            case 181:
                return ((TransitionSpec) target).isFrom();
            case 182:
                return ((TransitionSpec) target).isTo();
            case 259:
                return ((TransitionSpec) target).toJson();
            case 159: case 263:
                return ((AdSessionContext) target).getImpressionType();
            case 160:
                return ((AdSessionContext) target).getWebView();
            case 161: case 283:
                return ((AdSessionContext) target).getVerificationScripts();
            case 162:
                return ((AdSessionContext) target).getOwnerId();
            case 268: case 271:
                return ((AdSessionContext) target).getPartner();
            case 280: case 281:
                return ((AdSessionContext) target).getCustomData();
            case 269:
                return ((PartnerInfo) target).getName();
            case 272:
                return ((PartnerInfo) target).getVersion();
            case 284:
                return ((AdCreative) target).getName();
            case 285:
                return ((AdCreative) target).getSubtitle();
            case 117: case 120: case 123: case 124: case 127: case 148: case 149: case 150: case 236:
            case 238: case 240: case 262: case 264: case 266: case 267: case 270: case 273: case 274:
            case 275: case 278: case 279: case 282: case 286:
                // The args are the JSON object, the key and the value; the value goes in uncast.
                DisplayJsonUtils.putSafely((JSONObject) args[0], (String) args[1], args[2]);
                return null;
            case 235:
                return DeviceInfo.getDeviceName();
            case 237:
                return DeviceInfo.getOsName();
            case 239:
                return DeviceInfo.getSdkVersion();
            case 265:
                return DeviceInfo.getDeviceJson();
            case 241: case 242: case 243: case 244:
                // args[1] is cast to Exception, so a Throwable that is not an Exception fails at
                // the cast.
                ErrorLog.logError((String) args[0], (Exception) args[1]);
                return null;
            case 245:
                return DisplayJsonUtils.jsonEquals((JSONObject) args[0], (JSONObject) args[1]);
            case 163: case 165: case 168: case 177:
                // Returns the shared registry, which ids 164, 166, 169 and 178 then take as
                // target.
                return Registry.getInstance();
            case 164:
                ((Registry) target).add((WebViewAdSession) args[0]);
                return null;
            case 169:
                ((Registry) target).activate((WebViewAdSession) args[0]);
                return null;
            case 178:
                ((Registry) target).remove((WebViewAdSession) args[0]);
                return null;
            case 166:
                return ((Registry) target).getSessions();
            case 118: case 125: case 170: case 185:
                // Returns the shared Duration, which ids 119, 126, 171 and 186 then take as
                // target.
                return Duration.getInstance();
            case 119: case 126: case 171:
                return ((Duration) target).getVolume();
            case 186:
                ((Duration) target).start((Context) args[0]);
                return null;
            case 187:
                return EventSender.getInstance();
            case 188:
                ((EventSender) target).init((Context) args[0]);
                return null;
            case 189:
                DisplayJsonUtils.initialize((Context) args[0]);
                return null;
            case 190: case 276:
                // Both ids return the same Sdk. Its context stays null until id 191 sets one, so
                // id 277 returns null before that.
                return Sdk.getInstance();
            case 191:
                ((Sdk) target).setContext((Context) args[0]);
                return null;
            case 277:
                return ((Sdk) target).getContext();
            case 256: case 258: case 287: case 289: case 291: case 293: case 295: case 297: case 299: case 301:
                // Ten ids return the one shared messenger, which the send ids below take as
                // target.
                return WebViewMessenger.getInstance();
            case 257:
                ((WebViewMessenger) target).sendVolume((WebView) args[0], (Float) args[1]);
                return null;
            case 260:
                ((WebViewMessenger) target).sendConfig((WebView) args[0], (JSONObject) args[1]);
                return null;
            case 288:
                ((WebViewMessenger) target).sendSessionStart((WebView) args[0], (String) args[1],
                        (JSONObject) args[2], (JSONObject) args[3]);
                return null;
            case 290: case 294:
                ((WebViewMessenger) target).sendEvent((WebView) args[0], (String) args[1], (JSONObject) args[2]);
                return null;
            case 292: case 296: case 298:
                ((WebViewMessenger) target).sendState((WebView) args[0], (String) args[1]);
                return null;
            case 300:
                ((WebViewMessenger) target).sendImpression((WebView) args[0]);
                return null;
            case 302:
                ((WebViewMessenger) target).sendFinish((WebView) args[0]);
                return null;
            // Returns a constant boxed as Double and reads no target or args.
            case 303:
                // The load percentage that counts as loaded.
                return 50.0;
            case 98:
                // The Integers are unboxed, so a null level or maximum throws
                // NullPointerException. Level 3 of maximum 4 gives 0.75, and any maximum of 0
                // gives 0.
                return ((VolumeCalculator) target).calculate((Integer) args[0], (Integer) args[1]);
            case 707: case 708: case 709: case 710: case 711: case 712: case 713: case 714: case 715: case 716:
            case 717: case 718: case 719: case 720: case 721: case 722: case 723: case 724: case 725: case 726:
            case 727: case 740: case 743: case 744: case 808: case 809: case 810: case 811: case 812: case 813:
            case 814: case 818:
                // Objects.equals treats two nulls as equal and a null and a non-null as unequal,
                // so neither argument needs a check first.
                return Objects.equals(args[0], args[1]);
            case 816:
                // The list is passed as a raw List, unchecked.
                return ((ValidationResponse) target).copy((List) args[0]);
            case 831:
                return LibraryInvoker.invokeLibrary((Context) args[0], (String) args[1]);
            case 832:
                return NetworkHelper.getConnectivityManager((Context) args[0]);
            case 849:
                // Returns UserAgentProvider's tag constant without calling the provider, so
                // nothing waits on the main thread.
                return UserAgentProvider.TAG;
            default:
                // Any id not listed ends here, including id 5, which only Reflector handles.
                throw new IllegalArgumentException("Unknown call " + id);
        }
    }
}
