/*
 * Abstract start, stop, bindView and unbindView lifecycle, with a factory that returns the
 * WebViewAdSession subclass.
 */
package ads.session;

import android.view.View;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public abstract class ViewTransition {

    public abstract void start();

    public abstract void bindView(View view);

    public abstract void stop();

    public abstract void unbindView(View view);

    /**
     * One argument-free dispatcher call comes first, then each argument with a decrypted string;
     * the returned object is a WebViewAdSession, which ViewAnimator.create relies on when it
     * casts.
     */
    public static ViewTransition create(TransitionSpec transition, AdSessionContext adSession) {
        CallDispatcher.obfuscate(143, null, null);
        CallDispatcher.obfuscate(144, null,
                new Object[]{transition,
                StringDecryptor.decryptString("606e20f99de32d9f6596e7aeab7d4b45ee189cc8ceca45deb43c5c4ba133a832")});
        CallDispatcher.obfuscate(145, null,
                new Object[]{adSession,
                StringDecryptor.decryptString("7cec4b9a3e3f53b5640c5fa3667082ad7f37d551156eec4c74884adff7b5387b")});
        return new WebViewAdSession(transition, adSession);
    }

}
