/*
 * Argument and state guards that return nothing and throw on failure: IllegalArgumentException for
 * bad inputs, IllegalStateException for a library or session in the wrong state. Each session
 * check asks CallDispatcher, under its own call number, about the WebViewAdSession and throws on
 * the wrong answer. Two of them instead inspect the WebViewBridge that their call returns.
 * Argument checks use the caller-supplied name as the whole exception message. checkValidAndFinish
 * is the only guard that makes a further call after passing.
 */
package app.device.validation;

import android.text.TextUtils;

import ads.session.Mode;
import ads.session.WebViewAdSession;

import app.webview.bridge.json.WebViewBridge;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class Validator {
    /**
     * Throws when call 246, made without a session or arguments, reports false.
     */
    public static void ensureLoaded() {
        if (!(Boolean) CallDispatcher.obfuscate(246, null, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("d84ecc70094acc16a0ef915a7527fed670caa2a92df91d3faf5a810cbc56bdef55276c315d3a869d389fa45658164495")); //$NON-NLS-1$
        }
    }
    public static void checkNotNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(name);
        }
    }
    /**
     * A length equal to maxLength passes, so 10 characters against a limit of 10 are accepted. A
     * null str throws NullPointerException rather than IllegalArgumentException.
     */
    public static void checkMaxLength(String str, int maxLength, String name) {
        if (str.length() > maxLength) {
            throw new IllegalArgumentException(name);
        }
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw.
     */
    public static void checkNotEmpty(String str, String name) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(name);
        }
    }
    /**
     * equals is called on the argument, so a null mode throws NullPointerException instead of the
     * message below.
     */
    public static void checkNotDefaultMode(Mode mode) {
        if (mode.equals(Mode.DEFAULT)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("995055bc3925e78013a47b5db7bfd3b391f15e7217890d83b4600cc8e791f82d")); //$NON-NLS-1$
        }
    }
    public static void checkNotActive(WebViewAdSession session) {
        // Unlike the negated checks, this one and checkNotBusy throw when their call returns true.
        if ((Boolean) CallDispatcher.obfuscate(247, session, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("28b8d4a05e09d9c1311eb1345a0e3dd8de3d7de0b4e1ef11381cba61b9b6f411")); //$NON-NLS-1$
        }
    }
    /**
     * Private, and used only by checkValidAndFinish.
     */
    private static void checkValid(WebViewAdSession session) {
        if (!(Boolean) CallDispatcher.obfuscate(254, session, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("303955363ffb9491eae8d2b666c76f0d5cfe90a7f3f5e16500727b3a11c4b1f5")); //$NON-NLS-1$
        }
    }
    public static void checkValidAndFinish(WebViewAdSession session) {
        checkValid(session);
        // Reached only when checkValid passes; the session is then handed to call 249.
        CallDispatcher.obfuscate(249, null, new Object[]{session});
    }
    public static void checkNoError(WebViewAdSession session) {
        // Throws when the bridge from call 250 already holds a session wrapper. A null bridge
        // throws NullPointerException instead.
        if (((WebViewBridge) CallDispatcher.obfuscate(250, session, null)).getSessionWrapper() != null) {
            throw new IllegalStateException(StringDecryptor.decryptString("77791fc7db8f616e641db28ae4a0b201d0ef075d5de6efa5bf7b2eef816014a48743800e6806e7ace3f6fd685c7e22cd")); //$NON-NLS-1$
        }
    }
    public static void checkNotClosed(WebViewAdSession session) {
        if (!(Boolean) CallDispatcher.obfuscate(252, session, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("7155822ae98a32feb83c879916ba034ad2682ec73c615aa2dc4a724e1e384ba2d7b80b6c396ba43cf7ac9f57016e153c69d514d8d831207bf7f88bdc2872240b")); //$NON-NLS-1$
        }
    }
    public static void checkNotBusy(WebViewAdSession session) {
        if ((Boolean) CallDispatcher.obfuscate(248, session, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("b37e4772643ef5bab2d73f4ff01f171afad24ed00f859d4f4530434e4800ae4d")); //$NON-NLS-1$
        }
    }
    public static void checkAvailable(WebViewAdSession session) {
        if (!(Boolean) CallDispatcher.obfuscate(253, session, null)) {
            throw new IllegalStateException(StringDecryptor.decryptString("6e4270545eb0de2a0ba202672abadd1f532d39a3053bcf900cf37f92e3b9a659884727ad450848dc433789cb1ccdf5c59ad06249ebda723a19afce489b570f1d")); //$NON-NLS-1$
        }
    }
    public static void checkNoWarning(WebViewAdSession session) {
        // Same pattern as checkNoError, using call 251 and the bridge's enter animator.
        if (((WebViewBridge) CallDispatcher.obfuscate(251, session, null)).getEnterAnimator() != null) {
            throw new IllegalStateException(StringDecryptor.decryptString("2cc734d2bc567fdd37f7bf1851377cc5e3806d63ce62a67fc16d5ebf0acac598828d9f101a8fba0f45dbabd29aec95f2")); //$NON-NLS-1$
        }
    }
}
