/*
 * Guards one-time startup with a version check. initialize validates the caller's version string
 * and compares its leading number with that of the built-in version. On a match, it runs four
 * startup calls with the given context, but only the first time. The started flag is set before
 * those calls, so if one throws, later calls still skip startup. initialize returns true for any
 * matching major number, including when startup already happened.
 */
package app.webview.bridge;

import android.content.Context;

import measurement.session.core.core.core.state.Duration;
import app.webview.bridge.core.EventSender;
import app.webview.bridge.core.Sdk;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class SdkInitializer {

    private boolean started;
    private boolean unusedFlag1;
    private boolean unusedFlag2;

    private void validateVersion(String version) {
        CallDispatcher.obfuscate(184, null, new Object[]{version, StringDecryptor.decryptString("b65ec5775a811a86efa53353afe1c214d2071f827953c05888490b6a2f09575c")});
        // String.matches requires the whole string to fit the pattern, not just a part of it.
        if (!version.matches(StringDecryptor.decryptString("6f3867a27c977eb97a35126f9a29876d6a2fd064edccdf47d291faedaedf6ffe"))) {
            // The rejected version is appended to the exception message.
            throw new IllegalArgumentException(StringDecryptor.decryptString("6bbc9b0de25e8d300ffbdccd675c86d0343b0dde9d1948a5ebe7d9c815417c4e") + version);
        }
    }

    private void validateAndPrepare(String version, Context context) {
        validateVersion(version);
        CallDispatcher.obfuscate(183, null, new Object[]{context, StringDecryptor.decryptString("3bba6f716849fa8f3b1c8f694df4f52e6f404509cc90e6afece1fa2ac99609383794eac060712684f55ffd053ba12747")});
    }

    String getVersion() {
        return StringDecryptor.decryptString("c148be8961db792b00f9dfe48ecf6c3b");
    }

    void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * parseMajor validates both sides, so the built-in version must also pass validateVersion or
     * this throws.
     */
    boolean isSameMajor(String version) {
        return parseMajor(getVersion()) == parseMajor(version);
    }

    boolean initialize(String version, Context context) {
        validateAndPrepare(version, context);
        // A different major number returns false without touching started.
        if (isSameMajor(version)) {
            if (!isStarted()) {
                // The flag is set first, so a throw from any of the following calls still leaves
                // startup marked as done.
                setStarted(true);
                CallDispatcher.obfuscate(186, (Duration) CallDispatcher.obfuscate(185, null, null), new Object[]{context});
                CallDispatcher.obfuscate(188, (EventSender) CallDispatcher.obfuscate(187, null, null), new Object[]{context});
                CallDispatcher.obfuscate(189, null, new Object[]{context});
                CallDispatcher.obfuscate(191, (Sdk) CallDispatcher.obfuscate(190, null, null), new Object[]{context});
            }
            return true;
        }
        return false;
    }

    int parseMajor(String version) {
        validateVersion(version);
        // With a split limit of 2, only the first separator matters. For example, if the leading
        // piece is "12", the method returns 12. Integer.parseInt throws NumberFormatException when
        // that piece is not an int or overflows.
        return Integer.parseInt(version.split(StringDecryptor.decryptString("4a1c07089a2705d677de2a757cc54cfa"), 2)[0]);
    }

    boolean isStarted() {
        return started;
    }
}
