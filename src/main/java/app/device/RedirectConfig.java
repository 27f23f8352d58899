/*
 * Holds six redirect settings: a sleep time, a parallel count, a bulk-response flag, a redirect
 * count, a maximum redirect time and a list of ValidationRule entries. The six final fields are
 * set once by the constructor and never reassigned in this class, so any change is made by
 * building a new instance through copy or copyWithDefaults. The componentN methods and the getters
 * read the same fields. equals and hashCode both cover all six values, so two instances built from
 * equal inputs compare equal and hash alike.
 */
package app.device;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

import android.support.annotation.NonNull;

import java.util.Collections;
import app.device.validation.Validator;

public final class RedirectConfig {
    private final long sleep;
    private final int validateParallel;
    private final boolean bulkResponse;
    private final int numOfRedirect;
    private final long maxRedirectTime;
    private final List validation;

    private int numOfRedirectHint;

    private long sleepDuration;
    private int parallelLimit;
    private int redirectLimit;

    private long sleepInterval;

    private long redirectWindow;

    private int redirectCount;

    private long redirectTimeout;

    private long redirectDeadline;

    private int parallelWorkers;

    private long redirectDelay;

    private boolean bulkEnabled;
    @f(
        b = ArrayList.class,
        c = ValidationRule.class
    )
    @NonNull
    private List<ValidationRule> validationCache;

    /**
     * Delegates with zero numbers, false and Collections.emptyList(); that list is immutable, so
     * rules cannot be added to a default instance's validation list.
     */
    public RedirectConfig() {
        this(0L, 0, false, 0, 0L, Collections.emptyList());
    }

    /**
     * Values are stored as given, and the list reference is kept rather than copied, so later
     * changes made through the caller's list are visible through this config.
     */
    public RedirectConfig(long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, @NonNull List<ValidationRule> validation) {
        CallDispatcher.obfuscate(739, null, new Object[]{validation, StringDecryptor.decryptString("05c04cde2a293b662a8cac7920c50907")});
        this.sleep = sleep;
        this.validateParallel = validateParallel;
        this.bulkResponse = bulkResponse;
        this.numOfRedirect = numOfRedirect;
        this.maxRedirectTime = maxRedirectTime;
        this.validation = validation;
    }

    // Each set bit in mask keeps the source's value instead of the given argument.
    @NonNull
    public static RedirectConfig copyWithDefaults(RedirectConfig source, long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, List validation, int mask, Object marker) {
        // Each bit is tested on its own, so for example mask 5 (binary 101) keeps source.sleep and
        // source.bulkResponse and takes the other four values from the arguments, while mask 0
        // uses every argument and mask 63 reproduces all six source values; marker is not read.
        return source.copy((mask & 1) != 0 ? source.sleep : sleep, (mask & 2) != 0 ? source.validateParallel : validateParallel, (mask & 4) != 0 ? source.bulkResponse : bulkResponse, (mask & 8) != 0 ? source.numOfRedirect : numOfRedirect, (mask & 16) != 0 ? source.maxRedirectTime : maxRedirectTime, (mask & 32) != 0 ? source.validation : validation);
    }

    /**
     * component1 to component6 return the fields in constructor parameter order, giving the same
     * values as the matching getters.
     */
    public final long component1() {
        return this.sleep;
    }

    public final int component2() {
        return this.validateParallel;
    }

    public final boolean component3() {
        return this.bulkResponse;
    }

    public final int component4() {
        return this.numOfRedirect;
    }

    public final long component5() {
        return this.maxRedirectTime;
    }

    @NonNull
    public final List<ValidationRule> component6() {
        return this.validation;
    }

    @NonNull
    public final RedirectConfig copy(long sleep, int validateParallel, boolean bulkResponse, int numOfRedirect, long maxRedirectTime, @NonNull List<ValidationRule> validation) {
        // Only the list goes through Validator.checkNotNull before the new instance is built; the
        // other five parameters are primitives and cannot be null.
        Validator.checkNotNull(validation, StringDecryptor.decryptString("05c04cde2a293b662a8cac7920c50907"));
        return new RedirectConfig(sleep, validateParallel, bulkResponse, numOfRedirect, maxRedirectTime, validation);
    }

    @Override
    public boolean equals(Object other) {
        // An identity match returns true at once; otherwise the other object must be a
        // RedirectConfig whose five primitive fields match by ==, and the list comparison is left
        // to the Boolean returned by the CallDispatcher call given both lists.
        if (this != other) {
            if (other instanceof RedirectConfig) {
                RedirectConfig config = (RedirectConfig) other;
                if ((this.sleep == config.sleep ? 1 : 0) != 0 && (this.validateParallel == config.validateParallel ? 1 : 0) != 0 && (this.bulkResponse == config.bulkResponse ? 1 : 0) != 0 && (this.numOfRedirect == config.numOfRedirect ? 1 : 0) != 0 && (this.maxRedirectTime == config.maxRedirectTime ? 1 : 0) != 0 && (Boolean) CallDispatcher.obfuscate(740, null, new Object[]{this.validation, config.validation})) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final boolean getBulkResponse() {
        return this.bulkResponse;
    }

    public final long getMaxRedirectTime() {
        return this.maxRedirectTime;
    }

    public final int getNumOfRedirect() {
        return this.numOfRedirect;
    }

    public final long getSleep() {
        return this.sleep;
    }

    public final int getValidateParallel() {
        return this.validateParallel;
    }

    @NonNull
    public final List<ValidationRule> getValidation() {
        return this.validation;
    }

    @Override
    public int hashCode() {
        long sleepValue = this.sleep;
        // Fields are folded in declaration order with multiplier 31, and each long is reduced by
        // XORing its high and low 32 bits; for example sleep = 1L << 32 gives (1L << 32) ^ 1,
        // which casts to int 1.
        int result = ((int) (sleepValue ^ sleepValue >>> 32) * 31 + this.validateParallel) * 31;
        int bulkFlag = this.bulkResponse ? 1 : 0;
        // bulkHash is 1 for true and 0 for false, so the flag adds at most 1 before the next
        // multiplication.
        int bulkHash = bulkFlag != 0 ? 1 : bulkFlag;
        long maxTime = this.maxRedirectTime;
        List list = this.validation;
        // A null list adds 0 rather than throwing, and the final term is otherwise the list's own
        // hashCode.
        return ((((result + bulkHash) * 31 + this.numOfRedirect) * 31) + (int) (maxTime >>> 32 ^ maxTime)) * 31 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Each field value is placed after a decrypted label string in declaration order, and a
        // closing decrypted string is appended; the list is rendered by its own toString.
        return StringDecryptor.decryptString("fc5ab3606c517dd763650d798a529a846418954efb3f890a4faa49203cbf5bc6") + this.sleep + StringDecryptor.decryptString("ea5040352cafc5040bc8f3a1cbd662375f4b805dd214b4bb3c17188ca87e3eac") + this.validateParallel + StringDecryptor.decryptString("603b7511e140c2aafed8ffc09a7274d1") + this.bulkResponse + StringDecryptor.decryptString("0bdfef2949f35f7a6a8c36e2c66fd1a16418954efb3f890a4faa49203cbf5bc6") + this.numOfRedirect + StringDecryptor.decryptString("38716d39367016d00f229776c0f0efd3e024dd5b262c633b96363dbb28832eca") + this.maxRedirectTime + StringDecryptor.decryptString("b7fb16db0d0bd8728acaed41aee459e9") + this.validation + StringDecryptor.decryptString("080e578600b639fc5011dcf078ab6525");
    }
}
