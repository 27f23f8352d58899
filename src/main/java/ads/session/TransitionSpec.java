/*
 * Describes a change between two Mode values plus a reversed flag, all fixed when create builds
 * it. isFrom and isTo test each end against ACTIVE, and toJson hands a new JSONObject to
 * CallDispatcher once per field before returning it.
 */
package ads.session;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class TransitionSpec {

    private Mode currentState;
    private Mode pendingFrom;
    private Mode pendingTo;
    private boolean enabled;
    private boolean pinned;
    private boolean locked;
    private boolean visible;

    private final Mode from;
    private final Mode to;
    private final boolean reversed;

    private TransitionSpec(Mode from, Mode to, boolean reversed) {
        this.from = from;
        // A missing target mode falls back to NONE.
        this.to = null == to ? Mode.NONE : to;
        this.reversed = reversed;
    }

    /**
     * Only from goes to the dispatcher, twice; to and reversed reach the constructor as given,
     * where a null to becomes NONE.
     */
    public static TransitionSpec create(Mode from, Mode to, boolean reversed) {
        CallDispatcher.obfuscate(146, null,
                new Object[]{from,
                StringDecryptor.decryptString("995055bc3925e78013a47b5db7bfd3b37f37d551156eec4c74884adff7b5387b")});
        CallDispatcher.obfuscate(147, null, new Object[]{from});
        return new TransitionSpec(from, to, reversed);
    }

    public boolean isFrom() {
        // A null from yields false, since ACTIVE never equals null.
        return Mode.ACTIVE == from;
    }

    public boolean isTo() {
        // Example: create(ACTIVE, null, false) stores NONE as to, so isFrom is true and isTo is
        // false.
        return Mode.ACTIVE == to;
    }

    public JSONObject toJson() {
        // A fresh object on each call; its entries come only from the three dispatcher calls, in
        // the order from, to, reversed.
        JSONObject keyframe = new JSONObject();
        CallDispatcher.obfuscate(148, null,
                new Object[]{keyframe, StringDecryptor.decryptString("316b7796a9d097fc15a959e7b2e171b9"), from});
        CallDispatcher.obfuscate(149, null,
                new Object[]{keyframe,
                StringDecryptor.decryptString("fa177afa938634ccbe152ba4b39bb38d6418954efb3f890a4faa49203cbf5bc6"), to});
        CallDispatcher.obfuscate(150, null,
                new Object[]{keyframe,
                StringDecryptor.decryptString("482d7bb01458d962664dd4eec63ea8e66800d8619eda8099779c1b4eb66a1675"), reversed});
        return keyframe;
    }

}
