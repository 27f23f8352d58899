/*
 * Drives an ad session's animation by sending named events, some with JSON payloads, through the
 * WebViewBridge obtained from the wrapped WebViewAdSession. create casts the given ViewTransition,
 * makes a series of dispatcher calls on it and registers the new animator on that bridge. Each
 * control method first passes the session to CallDispatcher, then fetches the bridge and sends one
 * event; fadeTo and scaleTo validate their input first and build a payload holding their arguments
 * and a float read from a Duration.
 */
package app.ui.transition.animator;

import org.json.JSONObject;

import app.webview.bridge.json.WebViewBridge;
import ads.session.ViewTransition;
import ads.session.WebViewAdSession;
import measurement.session.core.core.core.state.Duration;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class ViewAnimator {


    /**
     * Set once in the constructor; every method sends through the bridge obtained from this
     * session.
     */
    private final WebViewAdSession animation;
    private WebViewAdSession pendingAnimation;

    private ViewAnimator(WebViewAdSession animation) {
        this.animation = animation;
    }

    public static ViewAnimator create(ViewTransition animation) {
        // A ViewTransition that is not a WebViewAdSession makes this cast throw ClassCastException
        // before any dispatcher call; a null passes the cast.
        WebViewAdSession adSession = (WebViewAdSession) animation;
        CallDispatcher.obfuscate(108, null,
                new Object[]{animation,
                StringDecryptor.decryptString("80ba8489c16b97097127520802590229872bb5823f53cde66bf21a0af510914d")});
        CallDispatcher.obfuscate(109, null, new Object[]{adSession});
        CallDispatcher.obfuscate(110, null, new Object[]{adSession});
        CallDispatcher.obfuscate(111, null, new Object[]{adSession});
        CallDispatcher.obfuscate(112, null, new Object[]{adSession});
        // Built only after the four session calls succeed, then registered through
        // setEnterAnimator, so the bridge holds this animator before create returns it.
        ViewAnimator animator = new ViewAnimator(adSession);
        ((WebViewBridge) CallDispatcher.obfuscate(113, adSession, null)).setEnterAnimator(animator);
        return animator;
    }

    /**
     * Accepts 0 to 1 inclusive: 0.5 passes, while 1.2 and -0.1 throw. NaN passes, because both
     * comparisons are false for it.
     */
    private void checkUnitRange(float value) {
        if (value < 0 || value > 1) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("d927f3a0a29b4c8e8180d2279a2d03dc96dc8b21f3e3623a197ea6ace9e39588"));
        }
    }

    /**
     * Rejects zero and negatives: 0.001 passes and 0 throws. NaN passes, since NaN <= 0 is false.
     */
    private void checkPositive(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("9df4eaa56aeca33f2a5ba88879213ddde3acc8cfd1fa7d854ec571e5e80ce76f"));
        }
    }

    /**
     * Payload-free event; as in every control method here, the session goes to the dispatcher
     * before the bridge is fetched.
     */
    public void start() {
        CallDispatcher.obfuscate(114, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(115, animation, null))
                .sendEvent(StringDecryptor.decryptString("4a47dc037d6a313d6c81576257538bf4"));
    }

    /**
     * Validation runs before any dispatcher call, so an out-of-range value throws and sends
     * nothing.
     */
    public void fadeTo(float value) {
        checkUnitRange(value);
        CallDispatcher.obfuscate(116, null, new Object[]{animation});
        JSONObject props = new JSONObject();
        CallDispatcher.obfuscate(117, null,
                new Object[]{props,
                StringDecryptor.decryptString("c8be345cd2c9b61ed03614f6858520b45b55c01a460511634e0a50ac70fb53a6"), value});
        // A float read from a Duration obtained by call 118 is added under a second key; a null
        // result would make the Float unboxing throw NullPointerException.
        float min = (Float) CallDispatcher.obfuscate(119, (Duration) CallDispatcher.obfuscate(118, null, null), null);
        CallDispatcher.obfuscate(120, null,
                new Object[]{props, StringDecryptor.decryptString("54de3192aece27ab8f10331a3eea7bb2"), min});
        ((WebViewBridge) CallDispatcher.obfuscate(121, animation, null))
                .sendEventWithData(StringDecryptor.decryptString("d209b34e514ac1a47621b75d1c1d9be5"), props);
    }

    /**
     * Duration is checked before value, so scaleTo(0, 2) fails on the duration. The payload holds
     * duration and value, then the same Duration-derived float and key that fadeTo uses.
     */
    public void scaleTo(float duration, float value) {
        checkPositive(duration);
        checkUnitRange(value);

        CallDispatcher.obfuscate(122, null, new Object[]{animation});
        JSONObject props = new JSONObject();
        CallDispatcher.obfuscate(123, null,
                new Object[]{props, StringDecryptor.decryptString("be2c6b0390adcebc3db92a316aa960a0"), duration});
        CallDispatcher.obfuscate(124, null,
                new Object[]{props,
                StringDecryptor.decryptString("c8be345cd2c9b61ed03614f6858520b45b55c01a460511634e0a50ac70fb53a6"), value});
        float min = (Float) CallDispatcher.obfuscate(126, (Duration) CallDispatcher.obfuscate(125, null, null), null);
        CallDispatcher.obfuscate(127, null,
                new Object[]{props, StringDecryptor.decryptString("54de3192aece27ab8f10331a3eea7bb2"), min});
        ((WebViewBridge) CallDispatcher.obfuscate(128, animation, null))
                .sendEventWithData(StringDecryptor.decryptString("f871c7df34df1b5c201512a7bf70de99"), props);
    }

    /**
     * Same pattern as start with a different event name; no local state changes, so these calls
     * reach the bridge in whatever order they are made.
     */
    public void stop() {
        CallDispatcher.obfuscate(129, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(130, animation, null))
                .sendEvent(StringDecryptor.decryptString("02f45d5582fe07bb30ce1955ee66d9bb"));
    }

    public void pause() {
        CallDispatcher.obfuscate(131, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(132, animation, null))
                .sendEvent(StringDecryptor.decryptString("9a4f68f77df547baa3fcf0bcf96d2986"));
    }

    public void resume() {
        CallDispatcher.obfuscate(133, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(134, animation, null))
                .sendEvent(StringDecryptor.decryptString("8f8ac8692496b832c23abb023ab9f1af"));
    }

    public void cancel() {
        CallDispatcher.obfuscate(135, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(136, animation, null))
                .sendEvent(StringDecryptor.decryptString("796988abf9eea85fdca6d29071404614"));
    }

    public void reverse() {
        CallDispatcher.obfuscate(137, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(138, animation, null))
                .sendEvent(StringDecryptor.decryptString("c947e6d69362b91f8acf48915dc4d102"));
    }

    public void restart() {
        CallDispatcher.obfuscate(139, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(140, animation, null))
                .sendEvent(StringDecryptor.decryptString("795832dec21daa4dd3519a1332e3c640"));
    }

    /**
     * Sends one last event but keeps the session reference, so calls after release still reach the
     * bridge.
     */
    public void release() {
        CallDispatcher.obfuscate(141, null, new Object[]{animation});
        ((WebViewBridge) CallDispatcher.obfuscate(142, animation, null))
                .sendEvent(StringDecryptor.decryptString("0cca66b238f5bf390cee5f031bf75562"));
    }
}
